/*
 * Wraps the list of channel tabs returned for a search.
 */
package com.dravibex.v.model;

import java.util.List;

public class SearchResult {
    public List<Channels> tabs;

    public List<Channels> getTabs() {
        return tabs;
    }
}
