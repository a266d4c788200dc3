/*
 * Title and action for one purchase button; toString prints both fields.
 */
package com.dravibex.v.model;

public class VideoInfoPurchaseinfoButtomItem {
    public String title;
    public String action;

    @Override
    public String toString() {
        return "VideoInfoPurchaseinfoButtomItem{" +
                "title='" + title + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
