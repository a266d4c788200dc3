/*
 * Holds one page of viewing history records, adding a public list to whatever PublicPage carries;
 * the accessors just read and write that list.
 */
package com.torvinia.v.model;

import java.util.List;

/**
 * 视频观看记录
 */
public class VideoHistory extends PublicPage {

    public List<VideoHistoryBean> list;

    public List<VideoHistoryBean> getList() {
        return list;
    }

    public void setList(List<VideoHistoryBean> list) {
        this.list = list;
    }
}
