package com.dravibex.v.model;

import java.util.List;

/**
 * The Mine page from /user/center. A null uid means the token is not known: logged out.
 */
public class UserInfoItem {
    public String uid;
    public String nickname;
    public String avatar;
    /**
     * 1 = VIP.
     */
    public int is_vip;
    public VipInfo vip_info;
    public TaskCenter task_center;
    public BaseAd advert;
    /**
     * Null when the reply has no tab_bar, like the other lists here.
     */
    public List<AppIntent> tab_bar;

    public class VipInfo {
        public String title;
        public String desc;
    }

    /**
     * Task centre banner text and the server's rows of the Mine list.
     */
    public class TaskCenter {
        public String title;
        public String desc;
        public List<MineModel> list;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIs_vip() {
        return is_vip;
    }
}
