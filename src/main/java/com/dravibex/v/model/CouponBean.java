/*
 * Holds a coupon page: its description, unused and used counts, intro text and videos.
 */
package com.dravibex.v.model;

import java.util.List;

public class CouponBean extends PublicPage {
    public String desc;
    public int unused_num;
    public int used_num;
    public String intro;
    public List<BaseVideo> list;
}
