/*
 * Attaches the views of a BaseOptionFragment layout to the fragment's fields and sends taps on the
 * no-result retry view to its onClick. The constructor looks each view up by id in source and must
 * run on the UI thread. Later, unbind detaches the views, and it can succeed only once per
 * binding.
 */
package com.dravibex.v.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;

public class BaseOptionFragment_ViewBinding implements Unbinder {
    private BaseOptionFragment target;

    /**
     * Kept only so that unbind can remove the retry view's click listener.
     */
    private View fragmentOptionNoresultTryView;

    @UiThread
    public BaseOptionFragment_ViewBinding(final BaseOptionFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has another
        // type, so a layout mismatch fails here instead of later.
        target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", SCRecyclerView.class);
        target.activity_recycleview_layout = Utils.findRequiredViewAsType(source, R.id.activity_recycleview_layout, "field 'activity_recycleview_layout'", FrameLayout.class);
        target.fragmentOptionNoresultText = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragmentOptionNoresultText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "field 'fragment_option_noresult_try' and method 'onClick'");
        target.fragment_option_noresult_try = Utils.castView(view, R.id.fragment_option_noresult_try, "field 'fragment_option_noresult_try'", TextView.class);
        fragmentOptionNoresultTryView = view;
        // The debouncing listener drops clicks that arrive before the main thread has handled the
        // previous one. It passes the tapped view on so that onClick can tell which view fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fragmentOptionNoresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragmentOptionNoresult'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseOptionFragment target = this.target;
        // Clearing target first makes any second unbind throw. The fields and the listener are
        // then released so the fragment no longer holds these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicRecycleview = null;
        target.activity_recycleview_layout = null;
        target.fragmentOptionNoresultText = null;
        target.fragment_option_noresult_try = null;
        target.fragmentOptionNoresult = null;

        fragmentOptionNoresultTryView.setOnClickListener(null);
        fragmentOptionNoresultTryView = null;
    }
}
