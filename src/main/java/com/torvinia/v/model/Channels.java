/*
 * Plain holder for one channel entry. Every field is a String, including the ids, and each is
 * reached through a getter and setter pair.
 */
package com.torvinia.v.model;

public class Channels {
    /**
     * The ids are kept as strings, so they are compared as text, not as numbers.
     */
    private String channel_id;

    private String channel_name;

    private String icon;

    private String period_id;

    private String period_name;

    private String rank_id;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPeriod_id() {
        return period_id;
    }

    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
    }

    public String getPeriod_name() {
        return period_name;
    }

    public void setPeriod_name(String period_name) {
        this.period_name = period_name;
    }

    public String getRank_id() {
        return rank_id;
    }

    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }
}
