/*
 * Holds coupon text, a list of videos, and used and unused counts.
 */
package com.torvinia.v.model;

import java.util.List;

public class CouponBean extends PublicPage {
    public String desc;
    public String intro;
    public List<BaseVideo> list;
    public int unused_num;
    public int used_num;
}
