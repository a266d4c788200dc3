/*
 * Holds one home-page response made of four lists: banners, a shortcut area, labelled sections and
 * search tags. Each list has a plain getter and setter, and any list the data omits stays null.
 */
package com.dravibex.v.model;

import java.util.List;

public class MainItemMobel {
    /**
     * 轮播
     */
    public List<PublicIntent> banner;
    /**
     * 金刚区域
     */
    public List<MainTags> king_kong;
    /**
     * 各种标签
     */
    public List<BaseLabelBean> label;
    /**
     * 搜索标签
     */
    public List<MainTags> tags;

    public List<PublicIntent> getBanner() {
        return banner;
    }

    public List<MainTags> getKing_kong() {
        return king_kong;
    }

    public List<BaseLabelBean> getLabel() {
        return label;
    }

    public List<MainTags> getTags() {
        return tags;
    }

    public void setBanner(List<PublicIntent> banner) {
        this.banner = banner;
    }

    public void setKing_kong(List<MainTags> king_kong) {
        this.king_kong = king_kong;
    }

    public void setLabel(List<BaseLabelBean> label) {
        this.label = label;
    }

    public void setTags(List<MainTags> tags) {
        this.tags = tags;
    }
}
