/*
 * Describes one row of the user info screen. A row holds a title, a value, flags for dialog,
 * subscript and avatar display, an avatar URL and an Intent. The full constructor sets every field
 * except intent, which stays null until assigned directly.
 */
package com.dravibex.v.model;

import android.content.Intent;

public class MineUserInfoBean {
    public String title;
    public String itemName;
    public boolean isDialog;
    public boolean subscript;
    public boolean isAvatar;
    private String avatar;
    public Intent intent;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * This overload sets the isAvatar flag rather than the avatar URL. Java picks it when the
     * argument is a boolean, so setAvatar(true) leaves the URL untouched.
     */
    public void setAvatar(boolean avatar) {
        isAvatar = avatar;
    }

    public boolean isTopLine;

    public MineUserInfoBean() {
    }

    public MineUserInfoBean(String title, String itemName, boolean isDialog, boolean subscript, boolean isAvatar, String avatar, boolean isTopLine) {
        this.title = title;
        this.itemName = itemName;
        this.isDialog = isDialog;
        this.subscript = subscript;
        this.isAvatar = isAvatar;
        this.avatar = avatar;
        this.isTopLine = isTopLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDialog() {
        return isDialog;
    }

    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    public boolean isSubscript() {
        return subscript;
    }

    public void setSubscript(boolean subscript) {
        this.subscript = subscript;
    }

    public boolean isAvatar() {
        return isAvatar;
    }


}
