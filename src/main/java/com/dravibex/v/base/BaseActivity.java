package com.dravibex.v.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.dravibex.v.R;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.dravibex.v.ui.view.screcyclerview.MyGridLayoutManager;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.LanguageUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base activity: fixed to portrait, with the layout bound and the common top bar set up before
 * initView and initData run. Subclasses set the flags below inside initContentView.
 */
public abstract class BaseActivity extends FragmentActivity {
    public FragmentActivity activity;
    /**
     * Same object as activity.
     */
    protected FragmentActivity context;
    protected Intent intent;
    /**
     * Same object as intent.
     */
    protected Intent launchIntent;
    protected ReaderParams readerParams;
    /**
     * Same object as readerParams until a subclass builds its own.
     */
    protected ReaderParams params;
    protected HttpUtils httpUtils;
    protected Gson gson;
    /**
     * Request paths of the subclasses.
     */
    protected String url, requestPath, httpUrl;
    protected int httpFlag;
    /**
     * Page counter from 1: a refresh resets it and each load-more adds one before initData().
     */
    protected int pageNum = 1;
    protected int listSize;
    protected long lastClickTime, clickTime;
    /**
     * Activities are registered on EventBus whenever they have @Subscribe methods; the flag only
     * says so.
     */
    protected boolean useEventBus;
    /**
     * Full-screen window without the status bar.
     */
    protected boolean fullScreen;
    /**
     * The layout has its own title bar; the common top bar is left alone.
     */
    protected boolean customTitleBar;
    /**
     * Show the common top bar with the title titleRes (or titleResId).
     */
    protected boolean hasTitleBar, needTopBar;
    protected int titleRes, titleResId;
    /**
     * The back button of the common top bar is always shown and closes the page.
     */
    protected boolean needBackButton;
    /**
     * Back button of the common top bar; null when the layout has none.
     */
    protected View backButton;
    protected boolean normalOption, searchOption;
    /**
     * 0 shows the hot words, 1 the search results.
     */
    protected int searchMode;
    /**
     * The list given to setupRecycleView; loadComplete ends its refresh or load-more. Null until
     * then.
     */
    private SCRecyclerView recyclerView;
    /**
     * What the list is waiting on; loadComplete clears one of them per reply.
     */
    private boolean refreshing, loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // Set before initContentView, which may read the extras.
        intent = getIntent();
        launchIntent = intent;
        // One instance per activity, destroyed in onDestroy.
        readerParams = new ReaderParams(activity);
        params = readerParams;
        httpUtils = HttpUtils.getInstance(activity);
        gson = HttpUtils.getGson();
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs before the window flags, setContentView and the top bar. Flags a subclass sets
        // inside initContentView (fullScreen, customTitleBar, hasTitleBar, titles) are therefore
        // already in place for those steps.
        int layoutId = initContentView();
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(layoutId);
        // Binding after setContentView lets the @BindView fields find their views, and initView
        // and initData can use them.
        ButterKnife.bind(this);
        initTopBar();
        // register throws for a class without @Subscribe methods.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
        }
        initView();
        initData();
    }

    private void initTopBar() {
        View topBar = findViewById(R.id.public_sns_topbar_layout);
        // A layout with its own title bar, or with no common bar, skips all of this, and
        // backButton stays null.
        if (customTitleBar || topBar == null) {
            return;
        }
        // The back button finishes the page whether or not the bar is made visible below.
        backButton = findViewById(R.id.public_sns_topbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only sets the bar visible; otherwise its visibility stays as the layout declares it.
        if (hasTitleBar || needTopBar) {
            topBar.setVisibility(View.VISIBLE);
            // titleRes wins when both are set. For example, titleRes 0 and titleResId set uses
            // titleResId; both 0 leaves the title text as in the layout.
            int title = titleRes != 0 ? titleRes : titleResId;
            if (title != 0) {
                ((TextView) findViewById(R.id.public_sns_topbar_title)).setText(LanguageUtil.getString(activity, title));
            }
        }
    }

    /**
     * @param orientation 0-HORIZONTAL,1-VERTICAL
     * @param spanCount   0-LinearLayout, otherwise GridLayout span count
     */
    protected void setupRecycleView(SCRecyclerView recyclerView, int orientation, int spanCount) {
        // Kept so loadComplete can end this list's refresh or load-more.
        this.recyclerView = recyclerView;
        // For example, spanCount 0 gives a linear list, and spanCount 3 a grid of 3 spans.
        if (spanCount == 0) {
            MyContentLinearLayoutManager layoutManager = new MyContentLinearLayoutManager(activity);
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            MyGridLayoutManager layoutManager = new MyGridLayoutManager(activity, spanCount);
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setLoadingListener(loadingListener);
    }

    private SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Page 1 is requested again; loadComplete ends the refresh when the reply arrives.
            refreshing = true;
            pageNum = 1;
            initData();
        }

        @Override
        public void onLoadMore() {
            // The page advances before the request, so initData sends the next page number.
            pageNum++;
            loadingMore = true;
            initData();
        }
    };

    /**
     * Delivers replies to initInfo and failures (the server's code) to errorInfo, then ends the
     * list's refresh or load-more.
     */
    protected HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            errorInfo(error);
            loadComplete();
        }

        @Override
        public void onResponse(String response) {
            initInfo(response);
            loadComplete();
        }
    };
    /**
     * Same object as responseListener.
     */
    protected HttpUtils.ResponseListener listener = responseListener;

    /**
     * At most one state is ended per reply, refresh first. Before setupRecycleView nothing
     * happens.
     */
    private void loadComplete() {
        if (refreshing && recyclerView != null) {
            recyclerView.refreshComplete();
            refreshing = false;
        } else if (loadingMore && recyclerView != null) {
            recyclerView.loadMoreComplete();
            loadingMore = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the register call in onCreate succeeded.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        readerParams.destroy();
        // Replies that arrive later find gson cleared.
        gson = null;
    }

    /**
     * Returns the layout id. This is the place for subclasses to set the flags above.
     */
    public abstract int initContentView();

    public abstract void initView();

    /**
     * Called once on create and again on each refresh and load-more; pageNum holds the page to
     * request.
     */
    public abstract void initData();

    /**
     * Receives the body of each successful request made with responseListener.
     */
    public abstract void initInfo(String response);

    /**
     * Failures are ignored unless a subclass overrides this.
     */
    public void errorInfo(String error) {
    }
}
