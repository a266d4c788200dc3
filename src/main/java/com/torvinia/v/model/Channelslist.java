/*
 * Groups channel entries, period entries and hot-word strings in three public lists.
 */
package com.torvinia.v.model;

import java.util.List;

public class Channelslist {

    public List<Channels> period;
    public List<Channels> list;
    public List<String> hot_word;
}
