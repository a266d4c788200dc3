/*
 * Carries a status, an alter PurchaseOption and the down_list string array of download addresses.
 */
package com.torvinia.v.model;

/**
 * 视频下载地址list
 */
public class VideoDownBeen {
    public int status;
    public PurchaseOption alter;

    public String []down_list;
}
