/*
 * Turns a byte count into short text with one decimal, stepping by 1024 from B through KB and MB
 * to GB. One shared instance comes from getInstance.
 */
package com.dravibex.v.net.DownLoadUtils;

import java.text.DecimalFormat;

/**
 * Shows byte counts of downloads (sizes, and per second the speed) as text, e.g. "1.2MB".
 */
public class NetSpeedUtils {
    private static NetSpeedUtils netSpeedUtils;

    public static NetSpeedUtils getInstance() {
        if (netSpeedUtils == null) {
            netSpeedUtils = new NetSpeedUtils();
        }
        return netSpeedUtils;
    }

    public String displayFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.0");
        // Below 1024 the whole count is shown, so 512 gives "512B". 1536 takes the next branch:
        // 1536 / 1024 = 1.5, giving "1.5KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024f) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024f * 1024)) + "MB";
        }
        return format.format(size / (1024f * 1024 * 1024)) + "GB";
    }
}
