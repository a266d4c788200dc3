package com.dravibex.v.ui.adapter;

import android.app.Activity;

import com.dravibex.v.R;
import com.dravibex.v.model.PayListBean;

import java.util.List;

/**
 * Ticket goods of the movie-ticket page: the goods cards of PayHeadBarAdapter as full-width rows.
 */
public class RechargeMovieAdapter extends PayHeadBarAdapter {

    public RechargeMovieAdapter(List<PayListBean> list, Activity activity) {
        super(list, activity);
        // Assigned after super() and still in time, since holders are created later in
        // onCreateHolder and not in the constructor.
        layout = R.layout.item_recharge_movie;
    }
}
