/*
 * Base for dialogs that share setup, paging and teardown. A subclass sets protected fields such as
 * activity, title and the flags before the dialog is shown. onCreate then builds the HTTP helper,
 * Gson, request params and inflater from activity and calls initBaseView, which inflates the
 * subclass layout, binds views, runs initView and initData, and places the window at the bottom or
 * right. Requests made with responseListener pass JSON to initInfo or an error to errorInfo and
 * close the refresh or load-more spinner of the recycler view given to setupRecyclerView. dismiss
 * unregisters EventBus and drops held references.
 */
package com.dravibex.v.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.dravibex.v.R;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialog extends Dialog {

    /**
     * 是否加载更多
     */
    protected boolean loadingMore;
    /**
     * 是否正在刷新
     */
    protected boolean refreshing;
    /**
     * onCreate builds every helper from this, so it must hold an activity before the dialog is
     * first shown; dismiss sets it to null.
     */
    protected FragmentActivity activity;
    protected int baseWidth;
    /**
     * 布局解析
     */
    protected LayoutInflater inflater;

    /**
     * Page numbers start at 1: refresh resets to 1, load-more raises it, and a failed load-more
     * lowers it again, e.g. a failed page 3 returns to 2.
     */
    protected int pageIndex = 1;

    protected ReaderParams readerParams;

    protected HttpUtils httpUtils;

    protected String requestTag;

    protected Gson gson;

    protected String title;

    protected TextView titleView;

    protected RelativeLayout titleLayout;

    protected View contentView;

    /**
     * 是否需要底部出入，默认，false表示右边滑出
     */
    protected boolean bottomPosition = true;

    /**
     * When true, onCreate installs a key listener that returns true for every key event, so the
     * back key and all other keys are consumed.
     */
    protected boolean disableBackKey;

    protected int extraIndex;

    /**
     * When true, the layout from initContentView must contain the bottom close and title views, or
     * initBaseView fails on a null view.
     */
    protected boolean showBottomClose;

    /**
     * EventBus registration in initBaseView and unregistration in dismiss both happen only when
     * this flag is set.
     */
    protected boolean eventBusEnabled;

    /**
     * 右边滑动类型
     */
    protected int colorType;


    /**
     * Set by setupRecyclerView; while it is null the listeners below skip the spinner updates but
     * still pass results on.
     */
    private SCRecyclerView recyclerView;

    /**
     * Forwards clicks to the onItemClick and onItemLongClick hooks, which do nothing unless
     * overridden.
     */
    protected SCOnItemClickListener itemClickListener = new SCOnItemClickListener() {
        @Override
        public void OnItemClickListener(int position, int id, Object obj) {
            onItemClick(position, id, obj);
        }

        @Override
        public void OnItemLongClickListener(int position, int id, Object obj) {
            onItemLongClick(position, id, obj);
        }
    };

    protected HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            // errorInfo runs before the spinner closes. Only one branch runs, so if both flags
            // were set the refresh completes and loadingMore stays true.
            errorInfo(error);
            if (refreshing && recyclerView != null) {
                recyclerView.refreshComplete();
                refreshing = false;
            } else if (loadingMore && recyclerView != null) {
                recyclerView.loadMoreComplete();
                loadingMore = false;
                pageIndex--;
            }
        }

        @Override
        public void onResponse(String json) {
            // On success pageIndex keeps the page just loaded, and initInfo runs before the
            // spinner closes.
            initInfo(json);
            if (refreshing && recyclerView != null) {
                recyclerView.refreshComplete();
                refreshing = false;
            } else if (loadingMore && recyclerView != null) {
                recyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }
    };

    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {

        @Override
        public void onRefresh() {
            // Setting refreshing before initData tells the response listener which spinner to
            // close.
            refreshing = true;
            pageIndex = 1;
            initData();
        }

        @Override
        public void onLoadMore() {
            // The page advances before the request; a failed load-more steps it back, so the next
            // attempt asks for the same page.
            pageIndex++;
            loadingMore = true;
            initData();
        }
    };

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /*************************
     * 子类可以调用的一些方法
     *****************************/

    protected void setupRecyclerView(SCRecyclerView scRecyclerView, int orientation, int spanCount) {
        this.recyclerView = scRecyclerView;
        LinearLayoutManager layoutManager;
        // spanCount 0 gives a single list and any other value a grid with that many spans, e.g. 3
        // gives three columns. GridLayoutManager extends LinearLayoutManager, so both branches can
        // set the orientation, and a negative count makes GridLayoutManager throw.
        if (spanCount == 0) {
            layoutManager = new MyContentLinearLayoutManager(activity);
            layoutManager.setOrientation(orientation);
            scRecyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new GridLayoutManager(activity, spanCount);
            layoutManager.setOrientation(orientation);
            scRecyclerView.setLayoutManager(layoutManager);
        }
        // This wiring is what lets pull-to-refresh and load-more call initData.
        scRecyclerView.setLoadingListener(loadingListener);
    }

    protected void setupRecyclerViewMargin(SCRecyclerView scRecyclerView, boolean removeScroll,
                                           int orientation, int spanCount) {
        // The cast requires the recycler view's parent to be a FrameLayout. The value from
        // ImageUtil.dp2px for 10 goes to both side margins before the normal setup runs.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scRecyclerView.getLayoutParams();
        int margin = ImageUtil.dp2px(activity, 10f);
        params.leftMargin = params.rightMargin = margin;
        scRecyclerView.setLayoutParams(params);
        setupRecyclerView(scRecyclerView, orientation, spanCount);
    }

    protected void onItemClick(int position, int id, Object obj) {

    }

    protected void onItemLongClick(int position, int id, Object obj) {

    }

    public void errorInfo(String error) {

    }

    /**
     * 来自子类的实现
     */
    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String json);


    private void initBaseView() {
        // setContentView must come before ButterKnife.bind so the bound views exist, and bind
        // before initView so the subclass sees them.
        setContentView(initContentView());
        ButterKnife.bind(this);
        initView();
        if (eventBusEnabled) {
            EventBus.getDefault().register(this);
        }
        if (showBottomClose) {
            findViewById(R.id.dialog_videoinfo_buttom_close_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            titleView = findViewById(R.id.dialog_videoinfo_buttom_title);
            if (title != null) {
                titleView.setText(title);
            }
        }
        // The first data request is made only after the views are bound and the title is set.
        initData();
        if (bottomPosition) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            onWindowFocusChanged(false);
            this.setCanceledOnTouchOutside(true);
        } else {
            getWindow().setGravity(Gravity.RIGHT); //此处可以设置dialog显示的位置
            getWindow().setWindowAnimations(R.style.RightDialog_Animation);  // 添加动画
            onWindowFocusChanged(false);
            this.setCanceledOnTouchOutside(true);
            // colorType only matters for the right-side dialog: 4 picks the videoinfo_trysee_bg0
            // background and any other value picks videoinfo_menu.
            if (colorType != 4) {
                getWindow().setBackgroundDrawableResource(R.color.videoinfo_menu);
            } else {
                getWindow().setBackgroundDrawableResource(R.color.videoinfo_trysee_bg0);
            }
        }
    }

    @Override
    public void dismiss() {
        // Teardown runs after super.dismiss, and readerParams is destroyed but keeps its
        // reference.
        super.dismiss();
        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this);
        }
        activity = null;
        requestTag = null;
        gson = null;
        if (readerParams != null) {
            readerParams.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags read here and in initBaseView must be set before show(), since this is the
        // point where they take effect.
        httpUtils = HttpUtils.getInstance(activity);
        gson = HttpUtils.getGson();
        readerParams = new ReaderParams(activity);
        inflater = LayoutInflater.from(activity);
        if (disableBackKey) {
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }
        initBaseView();
    }

}
