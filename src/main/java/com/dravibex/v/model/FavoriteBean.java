package com.dravibex.v.model;

import java.util.List;

/**
 * One page of favourite videos.
 */
public class FavoriteBean extends PublicPage {
    /**
     * Paging fields come from PublicPage; this holds only the rows.
     */
    public List<BaseVideo> list;
}
