/*
 * Attaches a DownFragment's views to its fields and sends taps on the two bottom buttons to the
 * fragment's single onClick(View). Both listeners pass the tapped view, so onClick must tell them
 * apart by id. The constructor binds on the UI thread, and unbind releases fields and listeners
 * and can succeed only once.
 */
package com.dravibex.v.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;

public class DownFragment_ViewBinding implements Unbinder {
    private DownFragment target;

    /**
     * Both click views are kept so that unbind can detach their listeners;
     * public_recycleview_buttom_1 has no fragment field.
     */
    private View publicRecycleviewButtom2View;
    private View publicRecycleviewButtom1View;

    @UiThread
    public DownFragment_ViewBinding(final DownFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing from source or the view has another type.
        target.public_recycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'public_recycleview'", SCRecyclerView.class);
        target.fragment_option_noresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragment_option_noresult'", LinearLayout.class);
        target.fragment_option_noresult_text = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragment_option_noresult_text'", TextView.class);
        target.public_recycleview_buttom = Utils.findRequiredView(source, R.id.public_recycleview_buttom, "field 'public_recycleview_buttom'");
        // public_recycleview_buttom_2 is both stored as a TextView field and given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.public_recycleview_buttom_2, "field 'public_recycleview_buttom_2' and method 'onClick'");
        target.public_recycleview_buttom_2 = Utils.castView(view, R.id.public_recycleview_buttom_2, "field 'public_recycleview_buttom_2'", TextView.class);
        publicRecycleviewButtom2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.public_recycleview_layout_LAYOUT = Utils.findRequiredView(source, R.id.public_recycleview_layout_LAYOUT, "field 'public_recycleview_layout_LAYOUT'");
        // public_recycleview_buttom_1 is looked up only to attach its click listener.
        view = Utils.findRequiredView(source, R.id.public_recycleview_buttom_1, "method 'onClick'");
        publicRecycleviewButtom1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownFragment target = this.target;
        // A second call throws, because target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.public_recycleview = null;
        target.fragment_option_noresult = null;
        target.fragment_option_noresult_text = null;
        target.public_recycleview_buttom = null;
        target.public_recycleview_buttom_2 = null;
        target.public_recycleview_layout_LAYOUT = null;

        // The listeners are removed so that the views no longer reach the fragment through the
        // anonymous listeners.
        publicRecycleviewButtom2View.setOnClickListener(null);
        publicRecycleviewButtom2View = null;
        publicRecycleviewButtom1View.setOnClickListener(null);
        publicRecycleviewButtom1View = null;
    }
}
