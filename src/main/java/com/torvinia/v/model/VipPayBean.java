/*
 * Holds VIP payment page data: coupon text, a service protocol string, user info, a goods list and
 * privilege icons.
 */
package com.torvinia.v.model;

import java.util.List;

public class VipPayBean {

    public CouponDesc coupon_desc;
    public String server_protocol;
    public UserInfo user_info;
    public List<PayListBean> goods_list;
    public List<VipPrivilege> icon;

    /**
     * These inner classes are non-static, so each instance needs an enclosing VipPayBean.
     */
    public class CouponDesc {
        public String intro;
        public String desc;
    }

    public class UserInfo {
        public int vip_stats;
        public String avatar;
        public String desc;
        public String username;
    }

    public class VipPrivilege {
        public String title;
        public String img;
    }
}
