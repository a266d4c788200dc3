/*
 * One tab of the VIP zone, built from the server's JSON, with a display name that follows the app
 * language.
 */
package com.dravibex.v.model;

import com.dravibex.v.utils.LocalUtils;

/**
 * One tab of the VIP zone (/channel/tab).
 */
public class VipTabBean {
    private String channel_id;
    private String channel_name;
    private String channel_zhname;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        // getLang() true, or an empty Chinese name, gives channel_name; otherwise channel_zhname
        // is returned.
        if (LocalUtils.getInstance().getLang() || channel_zhname == null || channel_zhname.isEmpty()) {
            return channel_name;
        }
        return channel_zhname;
    }
}
