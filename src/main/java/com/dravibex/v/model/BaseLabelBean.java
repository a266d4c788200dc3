/*
 * Holds one labelled group of videos: a list of BaseVideo with the ids, style and more/refresh
 * flags that go with it, plus a title chosen between title and zhtitle. Fields are public and also
 * reachable through plain getters and setters, so both ways of access read and write the same
 * state. getTitle is the only method with logic.
 */
package com.dravibex.v.model;

import com.dravibex.v.utils.LocalUtils;

import java.util.List;

public class BaseLabelBean extends BaseAd {

    public List<SearchFiledValue> search;
    public String title;
    public String zhtitle;

    public int type;

    public int channel_id;

    public int rank_id;

    public int topic_id;

    public int recommend_id;
    public int style;
    public boolean rightMore;
    public List<BaseVideo> list;
    public boolean can_more;
    public boolean can_refresh;

    /**
     * The no-argument constructor leaves every id at 0 and every flag false, and list and search
     * stay null until they are set.
     */
    public BaseLabelBean() {
    }

    public int getChannel_id() {
        return channel_id;
    }

    public List<BaseVideo> getList() {
        return list;
    }

    public int getRank_id() {
        return rank_id;
    }

    public int getRecommend_id() {
        return recommend_id;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Returns zhtitle unless LocalUtils.getInstance().getLang() is true or zhtitle is null or
     * empty; for example, getLang() false with zhtitle "" yields title. setTitle only changes
     * title, so a non-empty zhtitle still wins when getLang() is false.
     */
    public String getTitle() {
        if (LocalUtils.getInstance().getLang() || zhtitle==null||zhtitle.isEmpty()) {
            return title;
        } else {
            return zhtitle;
        }
    }

    public int getTopic_id() {
        return topic_id;
    }

    public int getType() {
        return type;
    }

    public boolean isCan_more() {
        return can_more;
    }

    public boolean isCan_refresh() {
        return can_refresh;
    }

    public void setCan_more(boolean can_more) {
        this.can_more = can_more;
    }

    public void setCan_refresh(boolean can_refresh) {
        this.can_refresh = can_refresh;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setList(List<BaseVideo> list) {
        this.list = list;
    }

    public void setRank_id(int rank_id) {
        this.rank_id = rank_id;
    }

    public void setRecommend_id(int recommend_id) {
        this.recommend_id = recommend_id;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets just title, style, rightMore and list, so zhtitle stays null and getTitle returns the
     * given title. rightMore has no getter here and is read through its public field.
     */
    public BaseLabelBean(String title, int style, boolean rightMore, List<BaseVideo> list) {
        this.title = title;
        this.style = style;
        this.rightMore = rightMore;
        this.list = list;
    }

}
