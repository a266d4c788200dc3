/*
 * Holds the hot search words alongside a list of videos.
 */
package com.dravibex.v.model;

import java.util.List;

//搜索
public class SerachItem {
    public List<String> hot_word;
    public List<BaseVideo> list;
}
