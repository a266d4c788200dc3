/*
 * Pairs a VipPayBean.UserInfo with a PayListBean of goods, and declares a CouponDesc holder for
 * desc and intro.
 */
package com.dravibex.v.model;

public class CouponPayCenterBean {
    public VipPayBean.UserInfo user_info;
    public PayListBean goods_list;

    public class CouponDesc {
        public String desc;
        public String intro;
    }
}
