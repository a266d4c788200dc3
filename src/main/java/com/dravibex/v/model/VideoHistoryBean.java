package com.dravibex.v.model;

import java.util.List;

/**
 * The videos watched on one day.
 */
public class VideoHistoryBean {
    /**
     * Day label as the server sends it; list holds that day's videos.
     */
    public String date;
    public List<BaseVideo> list;
}
