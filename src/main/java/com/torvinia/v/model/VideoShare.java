/*
 * Holds the share details of a video, all as strings: name, category, intro, actors, cover and QR
 * code, each with a plain getter and setter.
 */
package com.torvinia.v.model;

/**
 * 视频分享信息
 */
public class VideoShare {
    /**
     * video_name：概要标题
     * category：类型、分类
     * intro：介绍
     * actors：演员
     * cover：封面
     * qr_code：二维码
     */
    public String video_name, category, intro, actors, cover, qr_code;

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * actors here is a single String, unlike VideoInfo, which keeps a list of Actor objects.
     */
    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * qr_code is only stored and returned; no encoding or decoding happens here.
     */
    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
