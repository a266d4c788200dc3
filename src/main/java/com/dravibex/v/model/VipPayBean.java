/*
 * VIP purchase page data: a user summary, coupon text, server_protocol text, privilege icons with
 * titles, and a goods list.
 */
package com.dravibex.v.model;

import java.util.List;

public class VipPayBean  {

    public UserInfo user_info;

    public CouponDesc coupon_desc;
    public String server_protocol;

    public List<VipPrivilege> icon;

    public List<PayListBean> goods_list;

    /**
     * CouponDesc, VipPrivilege and UserInfo are inner classes, not static ones, so each instance
     * belongs to an enclosing VipPayBean.
     */
    public class CouponDesc {
        public String desc;
        public String intro;
        public String zhintro;
    }

    public class VipPrivilege {
        public String img;
        public String title;
    }

    public class UserInfo {
        public String username;
        public int vip_stats;
        public String avatar;
        public String desc;
    }
}
