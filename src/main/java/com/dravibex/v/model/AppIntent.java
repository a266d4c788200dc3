/*
 * Describes one entry through an action key, a title and optional count and display strings, and
 * turns that action into a screen launch. startIntent maps four known action strings to an Intent,
 * adding an OPTION code and localized titles where needed, then starts it. Any other action
 * returns without launching anything.
 */
package com.dravibex.v.model;

import android.app.Activity;
import android.content.Intent;

import com.dravibex.v.R;
import com.dravibex.v.constant.Constant;
import com.dravibex.v.ui.activity.MyMovieTicketActivity;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.utils.LanguageUtil;

public class AppIntent {
    public String action;
    public String title;
    public String num;
    public String icon;
    public String desc;
    public String content;

    /**
     * Excluded from Java serialization by transient and rebuilt on every startIntent call.
     */
    transient Intent intent;

    public AppIntent(String action, String title) {
        this.action = action;
        this.title = title;
    }

    public AppIntent(String action, String title, String num) {
        this.action = action;
        this.title = title;
        this.num = num;
    }

    //启动页面
    public void startIntent(Activity activity) {
        // A null action throws NullPointerException, because switching on a String calls hashCode
        // on it.
        switch (action) {
            case "coupon":
                intent = new Intent(activity, MyMovieTicketActivity.class);
                break;
            case "score":
                // The title resource is used as a format string with the currency unit as its one
                // argument, so it must not need more arguments or String.format throws.
                intent = new Intent(activity, PublicActivity.class)
                        .putExtra("OPTION", 15)
                        .putExtra("title", String.format(LanguageUtil.getString(activity, R.string.activity_myInteger), Constant.getCurrencyUnit(activity)));
                break;
            case "collect":
                intent = new Intent(activity, PublicActivity.class)
                        .putExtra("OPTION", 12)
                        .putExtra("title", LanguageUtil.getString(activity, R.string.activity_collection_title))
                        .putExtra("rightTitle", LanguageUtil.getString(activity, R.string.acitivty_right_bianji));
                break;
            case "message":
                intent = new Intent(activity, PublicActivity.class)
                        .putExtra("OPTION", 14)
                        .putExtra("title", LanguageUtil.getString(activity, R.string.activity_message_notice_title));
                break;
            default:
                // An unknown action opens nothing.
                return;
        }

        // Reached only after a matching case, so intent has always just been assigned here.
        activity.startActivity(intent);

    }
}
