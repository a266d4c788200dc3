/*
 * Holds one page of GoldHistoryListBean records, extending PublicPage.
 */
package com.dravibex.v.model;

import java.util.List;

public class GoldHistoryBean extends PublicPage {
    public List<GoldHistoryListBean> list;
}
