/*
 * Attaches a GoodFriendFragment's five views to its fields on the UI thread and nulls them again
 * in unbind; no click handlers are bound.
 */
package com.dravibex.v.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;

public class GoodFriendFragment_ViewBinding implements Unbinder {
    private GoodFriendFragment target;

    @UiThread
    public GoodFriendFragment_ViewBinding(GoodFriendFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or holds another view type, so after
        // binding no field is null or of the wrong type.
        target.fragmentGoodFriendTotal = Utils.findRequiredViewAsType(source, R.id.fragment_good_friend_total, "field 'fragmentGoodFriendTotal'", TextView.class);
        target.itemPromoteTitle = Utils.findRequiredViewAsType(source, R.id.item_promote_title, "field 'itemPromoteTitle'", TextView.class);
        target.itemPromoteTime = Utils.findRequiredViewAsType(source, R.id.item_promote_time, "field 'itemPromoteTime'", TextView.class);
        target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", SCRecyclerView.class);
        target.fragment_option_noresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragment_option_noresult'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodFriendFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw; with no listeners to
        // remove, nulling the fields is all that is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentGoodFriendTotal = null;
        target.itemPromoteTitle = null;
        target.itemPromoteTime = null;
        target.publicRecycleview = null;
        target.fragment_option_noresult = null;
    }
}
