/*
 * Detail record for a whole video. It holds names, covers, category and tag text, a playback link,
 * favourite and download flags, and the last-played episode and position. It also carries the
 * cast, the episodes and the sources as lists. Each getter and setter only reads or writes a
 * public field, so accessor calls and direct field access change the same state. toString prints
 * every field except is_live, for logging.
 */
package com.dravibex.v.model;

import java.util.List;

public class VideoInfo {
    public long video_id; // 视频id
    public long next_chapter; //  最新一集
    public String video_name; // 视频名字
    public String chapter_title; // 最新集数名
    public String flag; // 视频标签
    public String area; // 区域
    public String year; // 年份
    public String cover; // 封面
    public String horizontal_cover; // 横向封面
    public String download_name; // 下载名称
    public String intro; // 介绍
    public String cats; // 分类
    public String tag; // 标签
    public String resource_url; // 播放地址
    /**
     * Held as text, unlike the numeric play_chapter_id, so the two must be converted to the same
     * type before comparing.
     */
    public String play_video_id; // 上次播放那一集的视频id
    public int is_fav; // 是否收藏
    public int episode_num; // 总集数
    public int play_limit; // 播放权限
    public long play_chapter_id; // 当前播放的集数视频id
    public int is_down; // 是否可下载
    public int type; // 视频类型
    public int total_comment; // 总评论
    public int last_play_time; // 上次播放的进度
    public int is_live;  // 是否直播

    public List<Actor> getActors() {
        return actors;
    }

    public String getArea() {
        return area;
    }

    public String getCats() {
        return cats;
    }

    public String getCover() {
        return cover;
    }

    public String getDownload_name() {
        return download_name;
    }

    public String getFlag() {
        return flag;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public String getPlay_video_id() {
        return play_video_id;
    }

    public String getResource_url() {
        return resource_url;
    }

    /**
     * Second name for resource_url; it returns the same field as getResource_url.
     */
    public String getUrl() {
        return resource_url;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getYear() {
        return year;
    }

    public void setActors(List<Actor> actors) {
        this.actors = actors;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCats(String cats) {
        this.cats = cats;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDownload_name(String download_name) {
        this.download_name = download_name;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public void setPlay_video_id(String play_video_id) {
        this.play_video_id = play_video_id;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }


    /**
     * Writes the same field as setResource_url, so whichever setter runs last decides the link.
     */
    public void setUrl(String resource_url) {
        this.resource_url = resource_url;
    }


    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Declared after the accessors that use it; Java field order does not affect this.
     */
    public List<Actor> actors; // 演员

    /**
     * VideoChapter compares by chapter_id only, so contains and indexOf on this list find an
     * episode by id.
     */
    public List<VideoChapter> videos; // 当前这部视频的所有剧集

    public List<VideoSource> source; // 当前这部视频的线路

    @Override
    public String toString() {
        // Lists print through their elements' toString. VideoChapter does not override it, so
        // Object's form uses its id-based hashCode in hex; chapter_id 255 prints as
        // "...VideoChapter@ff". Null fields print as "null".
        return "VideoInfo{" +
                "video_id=" + video_id +
                ", next_chapter=" + next_chapter +
                ", video_name='" + video_name + '\'' +
                ", chapter_title='" + chapter_title + '\'' +
                ", flag='" + flag + '\'' +
                ", area='" + area + '\'' +
                ", year='" + year + '\'' +
                ", cover='" + cover + '\'' +
                ", horizontal_cover='" + horizontal_cover + '\'' +
                ", download_name='" + download_name + '\'' +
                ", intro='" + intro + '\'' +
                ", cats='" + cats + '\'' +
                ", tag='" + tag + '\'' +
                ", resource_url='" + resource_url + '\'' +
                ", play_video_id='" + play_video_id + '\'' +
                ", is_fav=" + is_fav +
                ", episode_num=" + episode_num +
                ", play_limit=" + play_limit +
                ", play_chapter_id=" + play_chapter_id +
                ", is_down=" + is_down +
                ", type=" + type +
                ", total_comment=" + total_comment +
                ", last_play_time=" + last_play_time +
                ", actors=" + actors +
                ", videos=" + videos +
                ", source=" + source +
                '}';
    }
}
