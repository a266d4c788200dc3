/*
 * Carries one clickable entry, such as a banner or menu item, and turns it into navigation.
 * content holds either a video id, a URL or a keyword. Two dispatchers read different selectors.
 * intentTo branches on skip_type and does nothing for unknown values. intentBannerTo branches on
 * action and opens content in an external-browser web view for unknown values. Titles sent to web
 * views come from getTitle.
 */
package com.dravibex.v.model;

import android.app.Activity;
import android.content.Intent;

import com.dravibex.v.R;
import com.dravibex.v.ui.activity.FeedBackActivity;
import com.dravibex.v.ui.activity.LoginActivity;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.ui.activity.RechargeActivity;
import com.dravibex.v.ui.activity.SettingActivity;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.ui.activity.WebViewActivity;
import com.dravibex.v.ui.tiktok.ActivityTikTok;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.LocalUtils;

public class PublicIntent {
    public String color;
    public String image;
    public String content;
    public String title;
    public String zhtitle;
    public String desc;
    public String icon;
    public int num;
    public int skip_type;
    public int action;
    public int actionBanner;
    public String ad_android_key;
    /**
     * Compared only with 1; any other value, including 0, routes video entries to
     * VideoInfoLookActivity.
     */
    public long isDuanju;

    public int getAction() {
        return action;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        // Example: when getLang() is false, a zhtitle of "" falls back to title, while a zhtitle
        // of "A" returns "A". When getLang() is true, title is returned even if it is null.
        if (LocalUtils.getInstance().getLang()) return title;
        if (zhtitle == null) return title;
        if (zhtitle.isEmpty()) return title;
        return zhtitle;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A skip_type other than 1 to 3 has no target and opens nothing.
     */
    public void intentTo(Activity mActivity) {
        // Cases 2 and 3 fill in this empty Intent with setClass; case 1 replaces it with a new
        // Intent.
        Intent intent = new Intent();
        MyToash.Log("intentTo", toString());
        switch (skip_type) {
            case 1:
                // Example: with isDuanju 1 and content "42", ActivityTikTok starts with the extra
                // video_id "42".
                intent = new Intent(mActivity, isDuanju == 1 ? ActivityTikTok.class : VideoInfoLookActivity.class);
                intent.putExtra("video_id", content);
                break;
            case 2:
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("url", content);
                intent.putExtra("title", getTitle());
                break;
            case 3:
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("url", content);
                // Differs from case 2 only by passing is_otherBrowser true instead of a title.
                intent.putExtra("is_otherBrowser", true);
                break;
            default:
                return;
        }
        mActivity.startActivity(intent);
    }

    /**
     * Unlike intentTo, every action value reaches startActivity; unknown actions open content as a
     * URL with is_otherBrowser set.
     */
    public void intentBannerTo(Activity mActivity) {
        Intent intent = new Intent();
        MyToash.Log("intentBannerTo", toString());
        switch (action) {
            case 1:
                intent = new Intent(mActivity, isDuanju == 1 ? ActivityTikTok.class : VideoInfoLookActivity.class);
                intent.putExtra("video_id", content);
                break;
            case 2:
                // A null content throws NullPointerException here, outside the try below. An
                // unmatched keyword leaves the Intent without a target, and any failure from
                // starting it is swallowed by the catch.
                switch (getContent()) {
                    // "sigin" and "task" both open PublicActivity with OPTION 22 and a localized
                    // task-centre title.
                    case "sigin":
                    case "task":
                        intent.setClass(mActivity, PublicActivity.class)
                                .putExtra("OPTION", 22)
                                .putExtra("title", LanguageUtil.getString(mActivity, R.string.activity_taskcenter));
                        break;
                    case "feedback":
                        intent.setClass(mActivity, FeedBackActivity.class);
                        break;
                    case "setting":
                        intent.setClass(mActivity, SettingActivity.class);
                        break;
                    case "vip":
                    // "vip" and "recharge" open the same screen with no extras.
                    case "recharge":
                        intent.setClass(mActivity, RechargeActivity.class);
                        break;
                    case "login":
                        intent.setClass(mActivity, LoginActivity.class);
                        break;
                }
                break;
            case 3:
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("url", content);
                intent.putExtra("title", getTitle());
                break;
            default:
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("url", content);
                intent.putExtra("is_otherBrowser", true);
                break;
        }
        // Any exception from launching is dropped, so a failed launch leaves the caller on its
        // current screen with no message.
        try {
            mActivity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public String toString() {
        // Both dispatchers log this text. It includes skip_type, action and actionBanner, so the
        // chosen branch can be traced.
        return "PublicIntent{" +
                "skip_type=" + skip_type +
                ", action=" + action +
                ", actionBanner=" + actionBanner +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", color='" + color + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
