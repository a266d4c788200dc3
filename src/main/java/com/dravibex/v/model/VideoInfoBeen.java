/*
 * Top-level answer for a video detail page. It bundles purchase state, the VideoInfo, adverts,
 * suggested videos and comments.
 */
package com.dravibex.v.model;

import java.util.List;

public class VideoInfoBeen {
    public VideoInfoPurchaseinfo purchase_info; // 支付信息
    public VideoInfo info; // 信息
    public List<BaseAd> advert; // 广告
    public List<BaseVideo> guess_like; // 猜你喜欢
    public List<Comment> comments; // 评论

    @Override
    public String toString() {
        // Prints only advert; every other field is left out.
        return "VideoInfoBeen{" +
                "advert=" + advert +
                '}';
    }
}
