/*
 * Hosts a tabbed screen of list fragments whose content depends on the integer "OPTION" extra: 16
 * loads a ranking page with a period picker, 21 loads channel tabs, and 19 runs a search page with
 * hot words, a saved history and result tabs. initView picks the request path and sets up views,
 * initData sends the request with an optional keyword, and initInfo parses the returned JSON into
 * PublicSecondaryFragment pages and titles before initTab binds them to one of two ViewPager and
 * SmartTabLayout pairs. requestPath is shared state: switching it between "/search/hot-word" and
 * "/search/result" decides which pager, tab map and parsing branch are used. Search mode keeps a
 * dash-joined keyword history in shared preferences, moves each searched keyword to the front, and
 * lets back or cancel return from results to the hot-word view.
 */
package com.dravibex.v.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.RefreashSearchBean;
import com.dravibex.v.model.Channels;
import com.dravibex.v.model.Channelslist;
import com.dravibex.v.model.SearchResult;
import com.dravibex.v.model.SerachTabVideo;
import com.dravibex.v.model.SerachTabVideoBeen;
import com.dravibex.v.model.VipTabBean;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.adapter.SearchHistoryAdapter;
import com.dravibex.v.ui.fragment.PublicSecondaryFragment;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.ui.view.IndexPagerAdapter;
import com.dravibex.v.ui.view.Input;
import com.dravibex.v.utils.ShareUitls;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One activity serves every option type; which views, request path and JSON parser are used is
 * decided from optionType, so nothing type-specific should be set up before initContentView has
 * read it.
 */
public class BaseOptionActivity extends BaseActivity {
    @BindView(R.id.public_sns_topbar_title)
    TextView public_sns_topbar_title;
    @BindView(R.id.public_sns_topbar_right_tv)
    TextView public_sns_topbar_right_tv;
    @BindView(R.id.public_sns_topbar_right_other)
    RelativeLayout public_sns_topbar_right_other;
    @BindView(R.id.public_sns_topbar_layout)
    View public_sns_topbar_layout;
    @BindView(R.id.activity_baseoption_viewpage)
    public  ViewPager activity_baseoption_viewpage;
    @BindView(R.id.activity_baseoption_viewpage_srach)
    public  ViewPager activity_baseoption_viewpage_srach;
    @BindView(R.id.public_selection_rank)
    LinearLayout public_selection_rank;
    @BindView(R.id.fragment_store_search)
    View fragment_store_search;
    @BindView(R.id.public_selection_rank_serach_layout)
    View public_selection_rank_serach_layout;
    @BindView(R.id.public_selection_rank_serach_history)
    View public_selection_rank_serach_history;
    @BindView(R.id.top_channel_layout)
    View top_channel_layout;



    @BindView(R.id.public_selection_XTabLayout)
    SmartTabLayout public_selection_XTabLayout;

    @BindView(R.id.public_selection_XTabLayout_serach_result)
    public SmartTabLayout public_selection_XTabLayout_serach_result;
    @BindView(R.id.public_listview_noresult_view1)
    View public_listview_noresult_view1;
    @BindView(R.id.public_listview_noresult_view2)
    View public_listview_noresult_view2;
    @BindView(R.id.public_sns_topbar_back)
    RelativeLayout public_sns_topbar_back;

    @BindView(R.id.fragment_store_search_history_GridView)
    GridView fragment_store_search_history_GridView;
    @BindView(R.id.fragment_store_search_Bookname)
    public EditText fragment_store_search_Bookname;
    @BindView(R.id.activity_search_delete)
    View activity_search_delete;
    @BindView(R.id.activity_search_delete_layout)
    RelativeLayout activity_search_delete_layout;

    /**
     * Maps a tab position in the main tab strip to its label view so onPageSelected can recolour
     * the old and new tabs; filled only when there are at least two tabs.
     */
    public Map<Integer, TextView> textViewMap;
    FragmentManager fragmentManager;
    /**
     * Pages and titles for the main pager, kept in the same order so index i of each describes the
     * same tab.
     */
    List<Fragment> fragments;
    List<String> titles;


    /**
     * Result-tab titles and fragments; created only for option type 19, so other types must never
     * reach code that reads them.
     */
    List<String> searchTitles;
    List<Fragment> searchFragments;
    /**
     * Read from the "OPTION" extra with a default of 0; 16, 19 and 21 are the values given special
     * handling here.
     */
    int optionType;



    @Override
    public int initContentView() {
        // Type 19 sets searchOption and every other value, including the default 0, sets
        // normalOption; both flags live in BaseActivity.
        optionType = intent.getIntExtra("OPTION", 0);
        if (optionType != 19) {
            normalOption = true;
        } else {
            searchOption = true;
        }
        return R.layout.activity_base_option;
    }

    /**
     * Rebuilds the main pages from a JSON array of VipTabBean, one "/video/vip" fragment per entry
     * keyed by its channel id as a string. Clearing first means a repeated response replaces the
     * tabs instead of appending to them; a null or empty array leaves both lists empty.
     */
    public void iniVipBar(String requestJson) {

        fragments.clear();
        titles.clear();
        List<VipTabBean> vipTabBeen = gson.fromJson(requestJson, new TypeToken<List<VipTabBean>>() {}.getType());
        if (vipTabBeen != null && !vipTabBeen.isEmpty()) {
            for (VipTabBean vipTabBean : vipTabBeen) {
                fragments.add(new PublicSecondaryFragment("/video/vip", optionType, vipTabBean.getChannel_id() + ""));
                titles.add(vipTabBean.getChannel_name());
            }
        }


    }

    @Override
    public void initInfo(String requestJson) {
        // A null response does nothing; otherwise the option type picks the parser, and each
        // parser fills the lists that initTab then binds.
        if (requestJson != null) {
            switch (optionType) {
                case 16:
                    initRank(requestJson);
                    break;
                case 21:
                    iniVipBar(requestJson);
                    break;
                case 19:
                    // initSerach returns false only when existing result fragments were refreshed
                    // in place, so the pager just jumps back to its first tab and is shown, and
                    // initTab is skipped to avoid building a second adapter over the same
                    // fragments.
                    if (!initSerach(requestJson)) {
                        activity_baseoption_viewpage_srach.setCurrentItem(0);
                        setIndexOrResult(true);
                        return;
                    }
                    break;
            }
            // Any error while binding tabs is swallowed, which leaves the pager as it was rather
            // than ending the activity.
            try {
                initTab();
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Parses either the hot-word response or a search-result response, chosen by requestPath.
     * Returns true when tabs should be (re)built by initTab and false when existing result
     * fragments were updated instead. Parse errors are swallowed and still return true.
     */
    private boolean initSerach(String requestJson) {
        try {
            // Hot words become one fragment per tab in the main pager, each given that tab's video
            // list directly instead of a request path.
            if ("/search/hot-word".equalsIgnoreCase(requestPath)) {
                SerachTabVideoBeen serachTabVideoBeen = gson.fromJson(requestJson, SerachTabVideoBeen.class);
                if (!serachTabVideoBeen.getTab().isEmpty()) {
                    for (SerachTabVideo video : serachTabVideoBeen.getTab()
                    ) {
                        fragments.add(new PublicSecondaryFragment(optionType, video.getList()));
                        titles.add(video.getTitle());
                    }
                }
            } else {//搜索结果
               // An empty result body returns true without touching the lists, so initTab rebinds
               // whatever result tabs already exist.
               if (TextUtils.isEmpty(requestJson)){
                   return true;
               }
                SearchResult searchResult = gson.fromJson(requestJson, SearchResult.class);
                if (!searchResult.getTabs().isEmpty()) {
                    // After the first search the result fragments already exist, so each one is
                    // told the new keyword and its channel id. The tabs are paired by index with
                    // the new response, and the loop runs over the existing fragment count, so the
                    // response must carry at least that many tabs.
                    if (!searchFragments.isEmpty()) {
                        for (int i = 0; i < searchFragments.size(); i++) {
                            Channels channels = searchResult.getTabs().get(i);
                            PublicSecondaryFragment publicSecondaryFragment = (PublicSecondaryFragment) searchFragments.get(i);
                            publicSecondaryFragment.refarshSerachResult("/search/result", 20, channels.getChannel_id(), SerachKeyWors);
                        }
                        return false;
                    } else {
                        // First search: one result fragment per returned tab, each requesting
                        // "/search/result" with 20 as its type value, its channel id and the
                        // current keyword.
                        for (Channels channels : searchResult.getTabs()
                        ) {
                            searchFragments.add(new PublicSecondaryFragment("/search/result", 20, channels.getChannel_id(), SerachKeyWors));
                            searchTitles.add(channels.getChannel_name());
                        }

                    }
                }
            }

        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Binds the fragment lists to a pager and tab strip. The result branch uses the search pager,
     * the search map and the lists built by initSerach; the other branch uses the main ones. With
     * two or more tabs, each label is fetched from the tab layout, the first coloured red and the
     * rest black, padded 12dp on each side and stored by position for later recolouring.
     */
    private void initTab() {
        if (requestPath.equals("/search/result"))
        {
            // Switching to the result view first makes the result tabs visible before their
            // adapter is set.
            setIndexOrResult(true);
            IndexPagerAdapter fragmentAdapter = new IndexPagerAdapter(getSupportFragmentManager(), searchTitles, searchFragments);
            activity_baseoption_viewpage_srach.setAdapter(fragmentAdapter);
            public_selection_XTabLayout_serach_result.setViewPager(activity_baseoption_viewpage_srach);

            int size = searchTitles.size();
            if (size > 1) {
                for (int i = 0; i < size; i++) {
                    TextView textView = public_selection_XTabLayout_serach_result.getTabAt(i).findViewById(R.id.item_tablayout_text);

                    if (i != 0) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.black));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.red));
                    }
                    textView.setPadding(ImageUtil.dp2px(context, 12),
                            0,
                            ImageUtil.dp2px(context, 12),
                            0);
                    textViewMap_srach.put(i, textView);
                }
                public_selection_XTabLayout_serach_result.setSelectedIndicatorColors(ContextCompat.getColor(context, R.color.red));
            }
        }
        else {
            // Uses the FragmentManager captured in initView; it is the same support manager the
            // result branch fetches directly.
            IndexPagerAdapter fragmentadapter = new IndexPagerAdapter(fragmentManager, titles, fragments);
            activity_baseoption_viewpage.setAdapter(fragmentadapter);
            public_selection_XTabLayout.setViewPager(activity_baseoption_viewpage);
            int size = titles.size();
            if (size > 1) {
                for (int i = 0; i < size; i++) {
                    TextView textView = public_selection_XTabLayout.getTabAt(i).findViewById(R.id.item_tablayout_text);

                    if (i != 0) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.black));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.red));
                    }
                    textView.setPadding(ImageUtil.dp2px(context, 12),
                            0,
                            ImageUtil.dp2px(context, 12),
                            0);
                    // Only main tabs get a fixed 14sp text size; result tabs keep the size from
                    // their item layout.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textViewMap.put(i, textView);
                }
                public_selection_XTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(context, R.color.red));
            }
        }

    }
    /**
     * true shows the result tab strip and pager and hides the main ones; false does the reverse.
     * The two pairs are never visible together after this call.
     */
    private void setIndexOrResult(boolean indexOrResule){//true 显示结果
        public_selection_XTabLayout.setVisibility(indexOrResule?View.GONE:View.VISIBLE);
        activity_baseoption_viewpage.setVisibility(indexOrResule?View.GONE:View.VISIBLE);
        activity_baseoption_viewpage_srach.setVisibility(indexOrResule?View.VISIBLE:View.GONE);
        public_selection_XTabLayout_serach_result.setVisibility(indexOrResule?View.VISIBLE:View.GONE);
    }

    /**
     * Builds the ranking page from one response with two parts: the period list becomes a row of
     * clickable labels inside public_selection_rank, and the main list becomes one "/rank/list"
     * fragment per entry keyed by rank id.
     */
    private void initRank(String requestJson) {

        Channelslist channelslist = gson.fromJson(requestJson, Channelslist.class);
        if (channelslist != null) {
            List<Channels> channelTags = channelslist.getPeriod();
            if (channelTags != null && !channelTags.isEmpty()) {
                // rankViews is replaced on each call, but labels are added to the existing layout,
                // so calling this twice would leave the earlier labels in the view without click
                // tracking.
                rankViews = new ArrayList<>();
                for (final Channels channels : channelslist.getPeriod()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    TextView textView = new TextView(context);
                    textView.setText(channels.getPeriod_name());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setTextColor(Color.BLACK);
                    // Weight 1 on each label with zero other weights makes the periods share the
                    // row width equally, e.g. three periods take a third each.
                    params.weight = 1;
                    textView.setGravity(Gravity.CENTER);
                    public_selection_rank.addView(textView, params);
                    // The first label added is highlighted, marking the first period as the
                    // default selection.
                    if (rankViews.isEmpty()) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.maincolor));
                    }
                    rankViews.add(textView);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Selection is found by comparing label text with this period's name,
                            // so two periods with the same name would both be highlighted.
                            for (TextView rankTextView :
                                    rankViews) {
                                if (rankTextView.getText().toString().equals(channels.getPeriod_name())) {
                                    rankTextView.setTextColor(ContextCompat.getColor(context, R.color.maincolor));
                                } else {
                                    rankTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
                                }
                            }
                            // Choosing a period shows its name in the top-right button, closes the
                            // picker and passes the period id to every rank fragment so each one
                            // can reload for that period.
                            public_sns_topbar_right_tv.setText(channels.getPeriod_name());
                            public_selection_rank.setVisibility(View.GONE);
                            for (Fragment fragment : fragments) {
                                ((PublicSecondaryFragment) fragment).setPeriod_id(channels.getPeriod_id());
                            }

                        }
                    });
                }

            }
        }
        // Rank tabs are added after the period labels; this part runs even when the period list is
        // missing or empty.
        if (channelslist != null) {
            List<Channels> channelslists = channelslist.getList();
            if (channelslists != null && !channelslists.isEmpty()) {
                for (Channels channels : channelslist.getList()
                ) {
                    fragments.add(new PublicSecondaryFragment("/rank/list", optionType, channels.getRank_id()));
                    titles.add(channels.getChannel_name());
                }
            }
        }
    }

    /**
     * Label views of the period picker, in the same order as the period list; filled by initRank.
     */
    List<TextView> rankViews;
    @Override
    public void initData() {
        // requestPath is set in initView for types 16, 19 and 21; for any other type it stays as
        // BaseActivity left it and no request is sent when that is null.
        if (requestPath != null) {
            readerParams = new ReaderParams(context);
            // The keyword is sent only when one is set, so the first hot-word request for a search
            // page opened with an initial keyword also carries it.
            if (!TextUtils.isEmpty(SerachKeyWors)) {
                readerParams.putExtraParams("keyword",SerachKeyWors);
            }

            HttpUtils.getInstance(context).sendRequestRequestParams(requestPath,
                    readerParams.generateParamsJson(),
                    true, responseListener);

        }
    }

    /**
     * The current search keyword; set from the "SerachKeyWors" extra, a history click, the search
     * action or a RefreashSearchBean event, and read by initData and the result fragments.
     */
    public String SerachKeyWors;
    @Override
    public void initView() {



        // Creates the collections the parsers fill, so this must run before any response is
        // handled by initInfo.
        textViewMap = new HashMap<>();
        fragmentManager = this.getSupportFragmentManager();
        fragments = new ArrayList<Fragment>();


        titles = new ArrayList<String>();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            public_sns_topbar_title.setText(title);
        }
        // The top-right area is shown only when a "rightTitle" extra is given; for rankings its
        // click toggles the period picker.
        String rightTitle = intent.getStringExtra("rightTitle");
        if (!TextUtils.isEmpty(rightTitle)) {
            public_sns_topbar_right_other.setVisibility(View.VISIBLE);
            public_sns_topbar_right_tv.setText(rightTitle);
        }
        // Tabs size to their content instead of being stretched evenly, so many tabs can scroll.
        public_selection_XTabLayout.setDistributeEvenly(false);
        switch (optionType) {
            case 16:
                requestPath = "/rank/tab";
                break;
            // Search setup: hides the normal top bar, shows the search bar with a 20dp rounded
            // background, uses an initial keyword only as the input hint, loads history and
            // listeners, and starts from the hot-word request.
            case 19:
                public_selection_XTabLayout_serach_result.setDistributeEvenly(false);
                public_listview_noresult_view2.setVisibility(View.VISIBLE);
                public_listview_noresult_view1.setVisibility(View.VISIBLE);

                searchFragments = new ArrayList<Fragment>();
                searchTitles = new ArrayList<String>();
                textViewMap_srach = new HashMap<>();
                fragment_store_search.setBackground(MyShape.setMyshape(ImageUtil.dp2px(context, 20), ContextCompat.getColor(context, R.color.main_search_bg)));
                public_selection_rank_serach_layout.setVisibility(View.VISIBLE);
                public_sns_topbar_layout.setVisibility(View.GONE);
                SerachKeyWors = intent.getStringExtra("SerachKeyWors");
                if (!TextUtils.isEmpty(SerachKeyWors)) {
                    fragment_store_search_Bookname.setHint(SerachKeyWors);
                }
                requestPath = "/search/hot-word";
                initSerach();
                fragment_store_search_history_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clicks within 800ms of the previous tracked click are ignored;
                        // lastClickTime is shared with onClick, so a tap here also blocks a
                        // toolbar click right after it.
                        long currentTime = System.currentTimeMillis();
                        if ((currentTime - lastClickTime) <= 800) {
                            return;
                        }
                        lastClickTime = currentTime;

                        hideKeyboard();
                        fragment_store_search_Bookname.setCursorVisible(false);
                        // The chosen history entry becomes the keyword and is written into the
                        // input, which also makes the delete button visible through the text
                        // watcher.
                        SerachKeyWors = searchHistoryList.get(position);
                        fragment_store_search_Bookname.setText(SerachKeyWors);
                        HandleSearchResult();
                    }
                });
                break;
            case 21:
                requestPath = "/channel/tab";
                break;
        }
        // Both pagers get a listener so tab colours follow swipes on either one.
        viewPageLisenter(activity_baseoption_viewpage);
        viewPageLisenter(activity_baseoption_viewpage_srach);

    }

    @OnClick({R.id.public_sns_topbar_right_other, R.id.fragment_store_search_delete_history,
            R.id.fragment_store_search_cancle, R.id.activity_search_delete_layout})
    public void onClick(View v) {
        // Same 800ms guard as the history grid, applied to every button handled here.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) <= 800) {
            return;
        }
        lastClickTime = currentTime;


        switch (v.getId()) {
            case R.id.public_sns_topbar_right_other:
                // Toggles the period picker; it is also hidden when a period is chosen.
                if (public_selection_rank.getVisibility() == View.VISIBLE) {
                    public_selection_rank.setVisibility(View.GONE);
                } else {
                    public_selection_rank.setVisibility(View.VISIBLE);

                }
                break;

            case R.id.activity_search_delete_layout:
            case R.id.fragment_store_search_cancle:
                // searchMode 0 means the hot-word view, so cancel leaves the screen; in result
                // mode it returns to hot words instead.
                if (searchMode == 0) {
                    finish();
                } else {
                    searchMode = 0;
                    // Clearing the text runs afterTextChanged, which sets requestPath back to
                    // "/search/hot-word" while results are shown; the explicit
                    // setIndexOrResult(false) below then repeats the view switch.
                    fragment_store_search_Bookname.setText("");
                    public_selection_rank_serach_history.setVisibility(View.VISIBLE);

                    setIndexOrResult(false);
                    // Each result fragment drops its current results, while the fragments
                    // themselves are kept so the next search can refresh them in place.
                    if (!searchFragments.isEmpty()){
                        for (int i = 0; i < searchFragments.size(); i++) {
                            PublicSecondaryFragment publicSecondaryFragment = (PublicSecondaryFragment) searchFragments.get(i);
                            publicSecondaryFragment.cleanSerachResult();
                        }
                    }

                }

                break;
            case R.id.fragment_store_search_delete_history:
                // Removes the stored history string and empties the in-memory list, then tells the
                // grid adapter so the history view is empty when shown again.
                ShareUitls.putString(context,
                        "searchHistory",
                        null);
                public_selection_rank_serach_history.setVisibility(View.GONE);
                searchHistoryList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MyToash.Log("keyCode", keyCode + "");
        // Back is always consumed. In the hot-word view it closes the screen; in result mode it
        // restores the hot-word view by setting the four views directly and clearing the text,
        // leaving the result fragments' contents as they are.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchMode == 0) {
                finish();
            } else {
                searchMode = 0;
                fragment_store_search_Bookname.setText("");
                public_selection_rank_serach_history.setVisibility(View.VISIBLE);
                public_selection_XTabLayout.setVisibility(View.VISIBLE);
                activity_baseoption_viewpage.setVisibility(View.VISIBLE);
                activity_baseoption_viewpage_srach.setVisibility(View.GONE);
                public_selection_XTabLayout_serach_result.setVisibility(View.GONE);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /*viewpage状态*/
    public void viewPageLisenter(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 and belongs to this one listener, so each pager tracks its own last
            // page.
            int selectedPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recolours the newly selected tab red and the previous one black.
                // selectedPosition is this pager's own last page.
                if (!requestPath.equals("/search/result")) {
                    if (textViewMap != null) {
                        // Example: moving from page 0 to page 2 colours label 2 red, label 0
                        // black, then records 2 as the last page.
                        textViewMap.get(position).setTextColor(ContextCompat.getColor(context, R.color.red));
                        textViewMap.get(selectedPosition).setTextColor(ContextCompat.getColor(context, R.color.black));
                    }
                } else {
                    if (textViewMap_srach != null) {
                        textViewMap_srach.get(position).setTextColor(ContextCompat.getColor(context, R.color.red));
                        textViewMap_srach.get(selectedPosition).setTextColor(ContextCompat.getColor(context, R.color.black));
                    }
                }

                selectedPosition = position;
            }

        });
    }

    /**
     * Result-tab labels by position, used by onPageSelected while requestPath is "/search/result";
     * created only for option type 19.
     */
    public Map<Integer, TextView> textViewMap_srach;
    /**
     * History keywords, newest first; persisted as one dash-joined string under "searchHistory".
     */
    public List<String> searchHistoryList;
    public SearchHistoryAdapter searchHistoryAdapter;

    /*********************搜索点击**********************/

    /**
     * 设置输入框的监听，同时将搜索历史记录显示在GridView上面
     */
    private void initSerach() {

        // The saved string is split on "-", so "b-a" loads as ["b", "a"]; with no saved value the
        // list starts empty and the history area keeps its layout visibility.
        String searchhistory = ShareUitls.getString(context,
                "searchHistory",
                null);
        searchHistoryList = new ArrayList<>();
        searchHistoryAdapter = new SearchHistoryAdapter(context, searchHistoryList);
        fragment_store_search_history_GridView.setAdapter(searchHistoryAdapter);
        if (!TextUtils.isEmpty(searchhistory)) {
            String[] stringList = searchhistory.split("-");
            if (stringList.length > 0) {
                public_selection_rank_serach_history.setVisibility(View.VISIBLE);
                for (String string : stringList) {
                    searchHistoryList.add(string);
                }
                searchHistoryAdapter.notifyDataSetChanged();
            }
        }
        // Focus is cleared so the keyboard does not open on entry; tapping the field turns the
        // cursor back on.
        fragment_store_search_Bookname.clearFocus();
        fragment_store_search_Bookname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment_store_search_Bookname.setCursorVisible(true);
            }
        });
        fragment_store_search_Bookname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the IME search action is handled. Text made only of whitespace is
                    // ignored, because the pattern must match the whole string. An empty field
                    // reuses the previous keyword, such as one passed in as the hint, and writes
                    // it into the field before searching.
                    String searchText = "" + fragment_store_search_Bookname.getText().toString();
                    if (!TextUtils.isEmpty(searchText)) {
                        if (!Pattern.matches("\\s*", searchText)) {

                            SerachKeyWors = searchText;
                            HandleSearchResult();
                        }

                    } else {
                        if (!TextUtils.isEmpty(SerachKeyWors)) {
                            fragment_store_search_Bookname.setText(SerachKeyWors);
                            HandleSearchResult();
                        }

                    }
                    // The keyboard is hidden and true returned for every search action, even when
                    // nothing was searched.
                    Input.getInstance().hindInput(fragment_store_search_Bookname, context);
                    return true;
                }
                return false;
            }
        });
        //搜索输入内容改变的监听
        fragment_store_search_Bookname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text hides the delete button. While results are shown, it also
                // switches requestPath back to "/search/hot-word" and shows the hot-word view.
                int length = s.length();
                if (length == 0) {
                    activity_search_delete.setVisibility(View.GONE);
                    if(requestPath.equals("/search/result")){
                        requestPath="/search/hot-word";
                        setIndexOrResult(false);
                    }
                } else {
                    activity_search_delete.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * Receives search requests posted on the EventBus, delivered on the main thread because they
     * change views; the bean's keyword is handled the same way as a history click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreashSearch(RefreashSearchBean bean) {
        MyToash.Log("RefreashSearchBean", "------------------");

        hideKeyboard();
        fragment_store_search_Bookname.setCursorVisible(false);
        SerachKeyWors = bean.SerachKeyWors;
        fragment_store_search_Bookname.setText(SerachKeyWors);
        HandleSearchResult();
    }

    /**
     * Starts a search for SerachKeyWors: switches requestPath to results, marks result mode, sends
     * the request and updates the history. requestPath must be set before initData, and the
     * response later goes through the result branch of initSerach.
     */
    public void HandleSearchResult() {
        requestPath = "/search/result";
        public_selection_rank_serach_history.setVisibility(View.GONE);

        searchMode = 1;

        initData();


        // A new keyword is put first; when that makes seven entries the last is removed, e.g. six
        // entries plus one new gives seven, and index 6 is dropped to leave six.
        if (!searchHistoryList.contains(SerachKeyWors)) {//不存在的搜索记录
            searchHistoryList.add(0, SerachKeyWors);
            if (searchHistoryList.size() == 7) {
                searchHistoryList.remove(6);
            }
        } else {//如果存在的记录进行位置刷新
            // A repeated keyword moves to the front: for [a, b, c] searching b, inserting gives
            // [b, a, b, c] and removing index 1 + 1 = 2 gives [b, a, c].
            int beforeindex = searchHistoryList.indexOf(SerachKeyWors);
            searchHistoryList.add(0, SerachKeyWors);
            searchHistoryList.remove(beforeindex + 1);
        }
        searchHistoryAdapter.notifyDataSetChanged();
        // Each entry is prefixed with "-" and the first dash is cut off, so [b, a] is saved as
        // "b-a"; the list always holds the current keyword here, so the string is never empty.
        String keywords = "";
        for (String key : searchHistoryList
        ) {
            keywords = keywords + "-" + key;
        }
        ShareUitls.putString(context,
                "searchHistory",
                keywords.substring(1));
    }

    // Hides the soft keyboard if the window's decor view exists
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null instead of creating the decor view, which covers calls made
        // before the window has one.
        View view = getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
