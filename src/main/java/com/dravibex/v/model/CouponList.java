/*
 * Describes one coupon entry tied to a video: the video's id and name as strings, a cover, an
 * integer cost, expiry text, a tag and a flag.
 */
package com.dravibex.v.model;

public class CouponList extends PublicPage {
    public String video_id;
    public String video_name;
    public String cover;
    public int cost;
    /**
     * expire_at is kept as raw text, and nothing here parses it.
     */
    public String expire_at;
    /**
     * tag and flag have no accessors and are read through their public fields.
     */
    public String tag;
    public String flag;

    public int getCost() {
        return cost;
    }

    public String getCover() {
        return cover;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }
}
