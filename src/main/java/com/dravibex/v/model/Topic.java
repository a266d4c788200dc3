/*
 * A topic entry built on BaseAd, holding play and video counts, a creation time, a cover and names
 * in two languages.
 */
package com.dravibex.v.model;

import com.dravibex.v.utils.LocalUtils;

//话题
public class Topic extends BaseAd{
    private int play_num;
    /**
     * Stored as the raw string; no date parsing happens here.
     */
    private String create_time;
    private int topic_id;
    private String topic_name;
    private int video_num;
    private String topic_zhname;
    private String cover;

    public String getCover() {
        return cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getPlay_num() {
        return play_num;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        // Returns topic_zhname whenever getLang() is false, even if it is null or empty, so there
        // is no fallback to topic_name. setTopic_name writes only topic_name.
        if (!LocalUtils.getInstance().getLang()) return topic_zhname;
        return topic_name;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }
}
