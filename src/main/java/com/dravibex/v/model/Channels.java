/*
 * Carries one channel entry with its id, icon, period and rank fields, plus a name in two forms
 * that getChannel_name chooses between.
 */
package com.dravibex.v.model;

import com.dravibex.v.utils.LocalUtils;

public class Channels {
    private String channel_id;
    public String channel_name;
    public String channel_zhname;
    private String icon;
    private String period_id;
    private String period_name;
    private String rank_id;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        // Returns channel_name when LocalUtils reports getLang() true or channel_zhname is null or
        // empty, and channel_zhname otherwise. For example, getLang() false with zhname set gives
        // zhname, while the same call with zhname empty gives channel_name.
        if (LocalUtils.getInstance().getLang() || (channel_zhname == null || channel_zhname.isEmpty())) {
            return channel_name;
        }
        return channel_zhname;
    }

    public String getIcon() {
        return icon;
    }

    public String getPeriod_id() {
        return period_id;
    }

    public String getPeriod_name() {
        return period_name;
    }

    public String getRank_id() {
        return rank_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * Sets only channel_name; channel_zhname has no setter and is filled through its public field.
     */
    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
    }

    public void setPeriod_name(String period_name) {
        this.period_name = period_name;
    }

    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }
}
