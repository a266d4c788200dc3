/*
 * One titled tab of search results, pairing its heading with the videos it lists.
 */
package com.dravibex.v.model;

import java.util.List;

/*
 *搜索
 */
public class SerachTabVideo{
    public String title;
    public List<BaseVideo> list;

    public String getTitle() {
        return title;
    }

    public List<BaseVideo> getList() {
        return list;
    }
}
