/*
 * Groups one video's detail, purchase info, comments, guess-like videos and adverts.
 */
package com.torvinia.v.model;

import java.util.List;

public class VideoInfoBeen {
    public VideoInfo info;
    /**
     * 购买信息
     */
    public VideoInfoPurchaseinfo purchase_info;
    public List<Comment> comments;
    public List<BaseVideo> guess_like;
    public List<BaseAd> advert;
    /**
     * Prints only advert, so the other fields never appear in its output.
     */
    @Override
    public String toString() {
        return "VideoInfoBeen{" +
                "advert=" + advert +
                '}';
    }
}
