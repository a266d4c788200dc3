/*
 * Groups a channel list, a period list and hot search words; only list and period have getters.
 */
package com.dravibex.v.model;

import java.util.List;

public class Channelslist {
    public List<Channels> list;
    public List<Channels> period;
    public List<String> hot_word;

    public List<Channels> getList() {
        return list;
    }

    public List<Channels> getPeriod() {
        return period;
    }
}
