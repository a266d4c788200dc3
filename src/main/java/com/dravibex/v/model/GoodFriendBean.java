/*
 * Holds one page of friends, each a GoodFriendListBean with a nickname and a creation time as
 * strings.
 */
package com.dravibex.v.model;

import java.util.List;

public class GoodFriendBean extends PublicPage {
    public List<GoodFriendListBean> list;

    public class GoodFriendListBean {
        public String nickname;
        public String created_at;
    }
}
