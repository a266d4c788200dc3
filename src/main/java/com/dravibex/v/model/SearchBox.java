package com.dravibex.v.model;

import com.dravibex.v.utils.LocalUtils;

import java.util.List;

/**
 * One filter row of /video/filter: the request field and its options; value "" means all.
 */
public class SearchBox {
    public String field;
    public List<SearchBoxItem> list;

    public static class SearchBoxItem {
        public String value;
        public String display;
        public String zhdisplay;

        public String getDisplay() {
            // display is used when getLang() is true or zhdisplay is null or empty.
            if (LocalUtils.getInstance().getLang() || zhdisplay == null || zhdisplay.isEmpty()) {
                return display;
            }
            return zhdisplay;
        }
    }
}
