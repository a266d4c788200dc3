/*
 * Pairs the user info with a goods list, plus a nested description type.
 */
package com.torvinia.v.model;

public class CouponPayCenterBean {
    public VipPayBean.UserInfo user_info;

    public PayListBean goods_list;

    /**
     * A non-static inner class, so creating one needs an enclosing CouponPayCenterBean.
     */
    public class CouponDesc {
        public String intro;

        public String desc;
    }
}
