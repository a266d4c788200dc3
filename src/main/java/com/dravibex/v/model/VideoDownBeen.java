/*
 * Download answer for a video: links for each quality, a status saying whether download is
 * allowed, and a purchase option.
 */
package com.dravibex.v.model;

public class VideoDownBeen {
    // 各清晰度的下载地址
    public String[] down_list;
    public int status; // 是否可以下载
    public PurchaseOption alter;
}
