package com.dravibex.v.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base for popups: the subclass supplies the layout, initView and initData; initPopup inflates
 * the layout into contentView and runs them.
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected View contentView;
    /**
     * Width the popup was created with, in px.
     */
    protected int width;

    public BasePopupWindow(int width, int height) {
        super(width, height);
        // Kept as passed, so a LayoutParams constant such as MATCH_PARENT stays negative here.
        this.width = width;
    }

    /**
     * Must run before contentView is used. The layout is inflated with no parent, so its root
     * layout_ attributes are not applied.
     */
    protected void initPopup(Activity activity) {
        contentView = LayoutInflater.from(activity).inflate(initContentView(), null);
        setContentView(contentView);
        initView();
        initData();
    }

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String response);
}
