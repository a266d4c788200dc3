/*
 * Holds the playback detail of one video: names, cover images, text descriptors, integer flags and
 * counters, chapter ids, and lists of actors, chapters and alternate sources. All fields are
 * public, so callers may use them directly or through the accessors, which only some fields have.
 * Fields such as chapter_title, horizontal_cover, tag, episode_num and next_chapter are reachable
 * only as fields. Nothing is initialised, so strings and lists stay null and numbers zero until
 * set.
 */
package com.torvinia.v.model;

import java.util.List;

/**
 * 视频播放详情信息
 */
public class VideoInfo {
    /**
     * video_id        整型    视频ID
     */
    public long video_id;
    /**
     * video_name    字符串    视频名称
     * chapter_title    string     剧集标题
     */
    public String video_name, chapter_title, flag, area, year, cover, horizontal_cover, download_name, intro, cats, tag, resource_url, play_video_id;
    /**
     * is_fav 是否收藏
     */
    public int is_fav, episode_num, play_limit, is_down, type, total_comment,last_play_time;
    /**
     * 开始播放的剧集ID, 下一集剧集ID
     */
    public long play_chapter_id,next_chapter;
    /**
     * The lists may be null when not set, so callers iterating actors, videos or source need to
     * check first.
     */
    public List<Actor> actors;
    public List<VideoChapter> videos;
    /**
     * Each entry has its own resource_url, separate from this object's resource_url.
     */
    public List<VideoSource> source; //多源播放地址

   /**
    * getUrl and setUrl are aliases of getResource_url and setResource_url; all four read and write
    * the one resource_url field, so a value set through either pair is seen by both.
    */
   public  String getUrl(){
       return resource_url;
   }
   public void setUrl(String url){
       resource_url =url;
   }

    public String getFlag() {
        return flag;
    }

    /**
     * Writes flag despite the parameter name; the int type field is left untouched.
     */
    public void setFlag(String type) {
        this.flag = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCats() {
        return cats;
    }

    /**
     * Stores into cats; the parameter name category differs from the field name.
     */
    public void setCats(String category) {
        this.cats = category;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public List<Actor> getActors() {
        return actors;
    }

    public void setActors(List<Actor> actors) {
        this.actors = actors;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getDownload_name() {
        return download_name;
    }

    public void setDownload_name(String download_name) {
        this.download_name = download_name;
    }

    public String getPlay_video_id() {
        return play_video_id;
    }

    public void setPlay_video_id(String play_video_id) {
        this.play_video_id = play_video_id;
    }

    /**
     * Lists every field, including those without accessors, and relies on each list's own toString
     * for actors, videos and source; null values print as null.
     */
    @Override
    public String toString() {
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
