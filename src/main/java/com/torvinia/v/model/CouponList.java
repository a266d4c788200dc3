/*
 * Holds one coupon entry extending PublicPage. Its video_id is a String and its cost an int,
 * unlike BaseVideo's long id and String cost.
 */
package com.torvinia.v.model;

public class CouponList extends PublicPage {
    public int cost;
    public String cover;
    public String expire_at;
    public String video_id;
    public String video_name;
    /**
     * flag and tag have no accessors and are read through the public fields.
     */
    public String flag;
    public String tag;

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }
}
