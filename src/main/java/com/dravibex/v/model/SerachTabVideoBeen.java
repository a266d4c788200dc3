/*
 * Wraps the ordered list of titled search-result tabs.
 */
package com.dravibex.v.model;

import java.util.List;

/*
 *搜索
 */
public class SerachTabVideoBeen {
    public List<SerachTabVideo> tab;

    public List<SerachTabVideo> getTab() {
        return tab;
    }
}
