/*
 * Attaches a CategoryFragment's views to its fields and sends taps on the top search view to
 * onViewClicked. The constructor binds on the UI thread, and unbind undoes the binding once.
 */
package com.dravibex.v.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    /**
     * The search view has no field on the fragment, so it is kept here only so that unbind can
     * remove its listener.
     */
    private View fragmentStoreTopSerachView;

    @UiThread
    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or holds another view type.
        target.public_recycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'public_recycleview'", SCRecyclerView.class);
        target.fragment_option_noresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragment_option_noresult'", LinearLayout.class);
        target.fragment_option_noresult_img = Utils.findRequiredView(source, R.id.fragment_option_noresult_img, "field 'fragment_option_noresult_img'");
        target.fragment_category_head = Utils.findRequiredView(source, R.id.fragment_category_head, "field 'fragment_category_head'");
        target.fragment_main_head_heigth = Utils.findRequiredView(source, R.id.fragment_main_head_heigth, "field 'fragment_main_head_heigth'");
        // The fragment field public_recycleview_layout is filled from the view whose id is
        // public_recycleview_layout_LAYOUT.
        target.public_recycleview_layout = Utils.findRequiredView(source, R.id.public_recycleview_layout_LAYOUT, "field 'public_recycleview_layout'");
        view = Utils.findRequiredView(source, R.id.fragment_store_top_serach, "method 'onViewClicked'");
        fragmentStoreTopSerachView = view;
        // This listener is debounced like the others, and onViewClicked adds its own 800ms guard
        // on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        // A second unbind throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.public_recycleview = null;
        target.fragment_option_noresult = null;
        target.fragment_option_noresult_img = null;
        target.fragment_category_head = null;
        target.fragment_main_head_heigth = null;
        target.public_recycleview_layout = null;

        fragmentStoreTopSerachView.setOnClickListener(null);
        fragmentStoreTopSerachView = null;
    }
}
