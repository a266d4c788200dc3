/*
 * One bottom line of the recharge page: a title and an action string.
 */
package com.torvinia.v.model;

/**
 * 充值页面的底部文案列表
 */
public class VideoInfoPurchaseinfoButtomItem {
    public String title;
    public String action;

    /**
     * Prints both title and action quoted.
     */
    @Override
    public String toString() {
        return "VideoInfoPurchaseinfoButtomItem{" +
                "title='" + title + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
