/*
 * Describes one video as both a JSON model and an ObjectBox entity keyed by video_id, with many
 * display-only fields marked @Transient so they are not stored. Getters that have a zh-prefixed
 * twin pick the twin unless LocalUtils.getInstance().getLang() is true or the twin is empty.
 * getVideoChapterList loads the locally stored chapters, then asks the server for the chapter list
 * and hands the caller either the stored list or a fresh one. getDataList does the parsing,
 * comparing and storing on a background thread. equals and hashCode use only video_id, while
 * compareTo orders by downStartTime.
 */
package com.dravibex.v.model;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.LocalUtils;
import com.dravibex.v.utils.ObjectBoxUtils;
import com.dravibex.v.utils.UserUtils;
import com.google.gson.reflect.TypeToken;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;
import java.util.List;

@Entity
public class BaseVideo extends ISMaxCountBeen implements Serializable, Comparable<BaseVideo> {

    /**
     * The server's video_id is used directly as the ObjectBox id (assignable = true), so storing a
     * video whose id is already stored replaces that entry instead of adding a new one.
     */
    @Id(assignable = true)
    public long video_id;
    public long chapter_id;
    public long next_chapter;
    public long play_chapter_id;
    /**
     * This is the only field compareTo reads, so sorting a list of videos puts the smaller
     * downStartTime first.
     */
    public long downStartTime;

    public long isDuanju;
    @Transient
    public String title;
    public String resource_url;
    public long source_id;
    public String video_name;
    public String video_zhname;
    /**
     * Holds the MD5 sign of the last chapter-list response stored for this video. getDataList
     * compares it with the sign of a new response to decide whether the stored chapters can be
     * reused.
     */
    public String Chapter_text;
    public int index;
    public String cover;
    /**
     * getDataList sets this to the size of the latest chapter list whenever it stores a new list.
     */
    public int total_chapter;
    public String horizontal_cover;
    @Transient
    public String category_one;
    public String zhcategory;
    public String zhcategory_one;
    public String zharea;
    @Transient
    public String miniarea;
    @Transient
    public int play_limit;
    @Transient
    public String tag;
    @Transient
    public String data;
    @Transient
    public boolean is_data;
    @Transient
    public String artist;
    @Transient
    public String director;
    @Transient
    public String buytype;
    @Transient
    public int checked;
    public int down_chapters;
    public boolean IsDown;

    public boolean IsMovie;
    // 1 marks a movie (see getIsMove)
    public int type;
    @Transient
    public String cats;
    @Transient
    public String score;
    @Transient
    public String intro;
    public String zhintro;
    @Transient
    public String flag;
    @Transient
    public String time;
    @Transient
    public String play_date;
    @Transient
    public String play_time;
    @Transient
    public String log_id;
    @Transient
    public String category;
    @Transient
    public String year;
    @Transient
    public String watch_time;
    @Transient
    public String expire_at;
    @Transient
    public String cost;
    @Transient
    public String play_times;

    /**
     * This is true only when type is 1; the stored IsMovie field is not consulted.
     */
    public boolean getIsMove() {
        if (type == 1) {
            return true;
        }
        return false;
    }

    /**
     * Only video_id is compared, so a list lookup finds a stored copy of the same video even when
     * its titles or covers differ.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return this.video_id == ((BaseVideo) obj).getVideo_id();
    }

    /**
     * The cast keeps the low 32 bits of video_id. For example, ids 1 and 4294967297 both hash to
     * 1, which is allowed because only equal ids must share a hash.
     */
    @Override
    public int hashCode() {
        return (int) video_id;
    }

    public String getBuytype() {
        return buytype;
    }

    /**
     * Uses zhcategory unless getLang() is true or zhcategory is null or empty.
     */
    public String getCategory() {
        if (LocalUtils.getInstance().getLang() || zhcategory==null||zhcategory.isEmpty()) {
            return category;
        } else {
            return zhcategory;
        }
    }

    public String getCats() {
        return cats;
    }

    public long getChapter_id() {
        return chapter_id;
    }

    public String getChapter_text() {
        return Chapter_text;
    }

    public int getChecked() {
        return checked;
    }

    public String getCover() {
        return cover;
    }

    public int getDown_chapters() {
        return down_chapters;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Uses zhintro unless getLang() is true or zhintro is null or empty.
     */
    public String getIntro() {
        if (LocalUtils.getInstance().getLang() || zhintro==null||zhintro.isEmpty()) {
            return intro;
        } else {
            return zhintro;
        }
    }

    public long getPlay_chapter_id() {
        return play_chapter_id;
    }

    public int getPlay_limit() {
        return play_limit;
    }

    public String getResource_url() {
        return resource_url;
    }

    public String getScore() {
        return tag;
    }

    /**
     * Joins miniarea and category_one with " / " when both are set, returns whichever one is set
     * when only one is, and returns "" when neither is. When getLang() is false it uses zharea and
     * zhcategory_one instead, first filling each empty one from its plain twin and writing that
     * value back to the field. For example, miniarea "A", category_one "B", an empty zharea and
     * zhcategory_one "C" give "A / C".
     */
    public String getShowCategory() {
        if (TextUtils.isEmpty(miniarea) && TextUtils.isEmpty(category_one)) {
            return "";
        } else if (!TextUtils.isEmpty(miniarea) && TextUtils.isEmpty(category_one)) {
            return miniarea;
        } else if (TextUtils.isEmpty(miniarea) && !TextUtils.isEmpty(category_one)) {
            return category_one;
        } else {
            if (LocalUtils.getInstance().getLang()) {
                return miniarea + " / " + category_one;
            } else {
                zharea = (zharea == null || zharea.isEmpty()) ? miniarea : this.zharea;
                zhcategory_one = (zhcategory_one == null || zhcategory_one.isEmpty()) ? category_one : this.zhcategory_one;
                return zharea + " / " + zhcategory_one;
            }
        }
    }

    public long getSource_id() {
        return source_id;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The stored chapters are read before the request so they can serve as the fallback: a request
     * error or an empty response returns them unchanged. A non-empty response goes to getDataList,
     * and its result is posted to the activity's UI thread before it reaches the caller. The two
     * fallback paths call back without that posting.
     */
    public void getVideoChapterList(Activity activity, GetVideoChapterList getVideoChapterList) {
        List<VideoChapter> localChapterList = ObjectBoxUtils.getVideoChapterData(video_id);
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("video_id", video_id);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/video/chapter", params.generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String error) {
                getVideoChapterList.getVideoChapterList(localChapterList);
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    getDataList(response, localChapterList, BaseVideo.this, new GetVideoChapterList() {
                        @Override
                        public void getVideoChapterList(List<VideoChapter> chapterList) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getVideoChapterList.getVideoChapterList(chapterList);
                                }
                            });
                        }
                    });
                } else {
                    getVideoChapterList.getVideoChapterList(localChapterList);
                }
            }
        });
    }

    /**
     * Runs on a new thread, and each path that completes calls getVideoChapterList once. sign is
     * the MD5 of the raw response text, so any change in the server's reply changes it.
     */
    private void getDataList(String response, List<VideoChapter> localChapterList, BaseVideo video, GetVideoChapterList getVideoChapterList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String sign = UserUtils.MD5(response);
                List<VideoChapter> chapterList = HttpUtils.getGson().fromJson(response, new TypeToken<List<VideoChapter>>() {
                }.getType());
                if (chapterList != null && !chapterList.isEmpty()) {
                    // A video with no current chapter starts at the first chapter of the new list.
                    if (chapter_id == 0) {
                        chapter_id = chapterList.get(0).chapter_id;
                    }
                    if (getChapter_text() == null) {
                        setChapter_text(sign);
                    }
                    // With nothing stored yet, the video (with its new count and sign) and the
                    // whole chapter list are saved, and the list is returned as it is.
                    if (localChapterList.isEmpty()) {
                        video.total_chapter = chapterList.size();
                        video.setChapter_text(sign);
                        ObjectBoxUtils.addData(video, BaseVideo.class);
                        ObjectBoxUtils.addData(chapterList, VideoChapter.class);
                        getVideoChapterList.getVideoChapterList(chapterList);
                    } else {
                        MyToash.Log("Chapter_text_Sign", localChapterList.size() + "   " + chapterList.size());
                        // The same sign and the same count mean the reply has not changed since it
                        // was stored. In that case the stored chapters, which carry download
                        // state, are returned.
                        if (sign.equals(getChapter_text()) && localChapterList.size() == chapterList.size()) {
                            getVideoChapterList.getVideoChapterList(localChapterList);
                        } else {
                            // Otherwise the new list replaces the stored one. For example, 10
                            // stored chapters and a reply of 12 give total_chapter 12. Each of the
                            // 12 that indexOf finds in the stored list (by VideoChapter equality)
                            // takes over that entry's download status, local path, url, progress,
                            // size and task id, and the rest start fresh.
                            total_chapter = chapterList.size();
                            video.setChapter_text(sign);
                            ObjectBoxUtils.addData(video, BaseVideo.class);
                            if (!chapterList.isEmpty()) {
                                for (VideoChapter chapter : chapterList) {
                                    int index = localChapterList.indexOf(chapter);
                                    if (index != -1) {
                                        VideoChapter localChapter = localChapterList.get(index);
                                        chapter.downStatus = localChapter.downStatus;
                                        chapter.resource_local = localChapter.resource_local;
                                        chapter.resource_url = localChapter.resource_url;
                                        chapter.down_progress = localChapter.down_progress;
                                        chapter.down_total = localChapter.down_total;
                                        chapter.mTaskId = localChapter.mTaskId;
                                    }
                                }
                                // The old rows are deleted before the merged list is inserted, so
                                // chapters the server dropped do not stay in the store.
                                ObjectBoxUtils.deletALLeData(localChapterList, VideoChapter.class);
                                ObjectBoxUtils.addData(chapterList, VideoChapter.class);
                                getVideoChapterList.getVideoChapterList(chapterList);
                            }
                        }
                    }
                } else {
                    getVideoChapterList.getVideoChapterList(localChapterList);
                }

            }
        }).start();
    }

    public long getVideo_id() {
        return video_id;
    }

    public String getVideo_name() {
        // Uses the same language choice as getCategory: video_zhname unless getLang() is true or
        // video_zhname is null or empty. setVideo_name changes only video_name.
        if (LocalUtils.getInstance().getLang() || video_zhname==null||video_zhname.isEmpty()) {
            return video_name;
        } else {
            return video_zhname;
        }
    }

    public void setBuytype(String buytype) {
        this.buytype = buytype;
    }

    public void setCats(String cats) {
        this.cats = cats;
    }

    public void setChapter_id(long chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setChapter_text(String chapter_text) {
        this.Chapter_text = chapter_text;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDown_chapters(int down_chapters) {
        this.down_chapters = down_chapters;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPlay_chapter_id(long play_chapter_id) {
        this.play_chapter_id = play_chapter_id;
    }

    public void setPlay_limit(int play_limit) {
        this.play_limit = play_limit;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public void setScore(String score) {
        this.tag = score;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    @Override
    public String toString() {
        return "BaseVideo{" +
                "video_id=" + video_id +
                ", chapter_id=" + chapter_id +
                ", next_chapter=" + next_chapter +
                ", title='" + title + '\'' +
                ", resource_url='" + resource_url + '\'' +
                ", source_id=" + source_id +
                ", downStartTime=" + downStartTime +
                ", video_name='" + video_name + '\'' +
                ", Chapter_text='" + Chapter_text + '\'' +
                ", cover='" + cover + '\'' +
                ", horizontal_cover='" + horizontal_cover + '\'' +
                ", play_limit=" + play_limit +
                ", tag='" + tag + '\'' +
                ", data='" + data + '\'' +
                ", is_data=" + is_data +
                ", artist='" + artist + '\'' +
                ", director='" + director + '\'' +
                ", buytype='" + buytype + '\'' +
                ", checked=" + checked +
                ", down_chapters=" + down_chapters +
                ", IsDown=" + IsDown +
                ", IsMovie=" + IsMovie +
                ", total_chapter=" + total_chapter +
                ", type=" + type +
                ", cats='" + cats + '\'' +
                ", score='" + score + '\'' +
                ", intro='" + intro + '\'' +
                ", flag='" + flag + '\'' +
                ", time='" + time + '\'' +
                ", play_date='" + play_date + '\'' +
                ", play_time='" + play_time + '\'' +
                ", log_id='" + log_id + '\'' +
                ", category='" + category + '\'' +
                ", year='" + year + '\'' +
                ", watch_time='" + watch_time + '\'' +
                ", expire_at='" + expire_at + '\'' +
                ", cost='" + cost + '\'' +
                ", play_times='" + play_times + '\'' +
                '}';
    }

    public BaseVideo() {

    }

    /**
     * Sets video_id and sets the inherited ISMaxCount flag to true; every other field keeps its
     * default.
     */
    public BaseVideo(long video_id, boolean is_max) {
        this.video_id = video_id;
        ISMaxCount = true;
    }

    /**
     * Orders by downStartTime only, so it returns 0 for two different videos with equal start
     * times. For example, start times 100 and 200 sort the first video before the second.
     */
    @Override
    public int compareTo(BaseVideo o) {
        return Long.compare(downStartTime, o.downStartTime);
    }
}
