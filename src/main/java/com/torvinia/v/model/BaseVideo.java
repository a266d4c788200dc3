/*
 * Models one video as both an ObjectBox entity and an in-memory view object. Only the fields not
 * marked @Transient are stored, keyed by video_id. getVideoChapterList reads the stored chapters,
 * then requests "/video/chapter" for this video_id. On an error or empty reply it hands back the
 * stored list. Otherwise getDataList parses the reply on a new thread, compares an MD5 of the JSON
 * with Chapter_text, rewrites the stored rows when they differ, and the result is posted to the
 * Activity's UI thread. Equality and hashing use video_id, and ordering uses downStartTime.
 */
package com.torvinia.v.model;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.torvinia.v.net.HttpUtils;
import com.torvinia.v.net.ReaderParams;
import com.torvinia.v.ui.utils.MyToash;
import com.torvinia.v.utils.ObjectBoxUtils;
import com.torvinia.v.utils.UserUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;
import java.util.List;

@Entity
public class BaseVideo extends ISMaxCountBeen implements Serializable, Comparable<BaseVideo> {
    /**
     * Primary key. With assignable = true, ObjectBox keeps the id set on the object instead of
     * choosing one, so the server's video id is the stored key.
     */
    @Id(assignable = true)
    public long video_id;

    /**
     * The current chapter. getDataList sets it to the first fetched chapter's id only while it is
     * still 0.
     */
    public long chapter_id;

    public long next_chapter;      //下一个章节的ID

    @Transient
    public String title;

    public String resource_url;

    public long source_id;

    public long downStartTime;

    public String video_name;

    /**
     * Holds the MD5 of the last chapter-list JSON written for this video. getDataList compares it
     * with each new reply to decide whether stored chapters must be replaced.
     */
    public String Chapter_text;

    public String cover;

    public String horizontal_cover;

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

    public boolean IsDown; //这个视频是否进入下载队列

    public boolean IsMovie;

    public int total_chapter;   //这个视频的总集数

    public int type; //这个类型 1：电影  2: 连续剧

    @Transient
    public String cats;

    @Transient
    public String miniarea;

    @Transient
    public String category;

    @Transient
    public String category_one;


    @Transient
    public String score;

    @Transient
    public String intro;  //详情

    @Transient
    public String play_times; //播放次数

    @Transient
    public String time;      //时长

    @Transient
    public String flag;    //标签


    @Transient
    public String play_date;     //离最后观看日期
    @Transient
    public String play_time;     //离最后观看持续时长

    @Transient
    public String log_id;

    @Transient
    public String year;

    @Transient
    public String watch_time; //上次观看时间

    @Transient
    public String expire_at;  //到期时间

    @Transient
    public String cost;         //花掉的

    public BaseVideo() {
    }

    /**
     * Builds an entry carrying only video_id, with the inherited ISMaxCount flag set to true.
     */
    public BaseVideo(long video_id, boolean maxCount) {
        this.video_id = video_id;
        ISMaxCount = true;
    }

    /**
     * True only when type is 1. Every other value, including the default 0, is treated as a
     * series. This reads type, not the stored IsMovie flag.
     */
    public boolean getIsMove(){
        if (this.type == 1){
            return true;  //电影
        } else {
            return false; //连续剧
        }
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public long getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(long chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public long getSource_id() {
        return source_id;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getDown_chapters() {
        return down_chapters;
    }

    public void setDown_chapters(int down_chapters) {
        this.down_chapters = down_chapters;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getBuytype() {
        return buytype;
    }

    public void setBuytype(String buytype) {
        this.buytype = buytype;
    }

    public String getCats() {
        return cats;
    }

    public void setCats(String cats) {
        this.cats = cats;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getPlay_limit() {
        return play_limit;
    }

    public void setPlay_limit(int play_limit) {
        this.play_limit = play_limit;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getScore() {
        return tag;
    }

    public void setScore(String score) {
        this.tag = score;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. For example, miniarea "US" and category_one
     * "Drama" give "US / Drama". If only one is non-empty, that one is returned alone, and if both
     * are empty the result is "".
     */
    public String getShowCategory() {
        if (TextUtils.isEmpty(miniarea) && TextUtils.isEmpty(category_one)) {
            return "";
        }
        String result;
        if (!TextUtils.isEmpty(miniarea) && TextUtils.isEmpty(category_one)) {
            result = miniarea;
        } else if (TextUtils.isEmpty(miniarea) && !TextUtils.isEmpty(category_one)) {
            result = category_one;
        } else {
            result = miniarea + " / " + category_one;
        }
        return result;
    }

    public String getChapter_text() {
        return Chapter_text;
    }

    public void setChapter_text(String chapter_text) {
        Chapter_text = chapter_text;
    }

    /**
     * Runs on its own thread and calls getVideoChapterList on that thread with exactly one list.
     * The list is either the stored chapters or the freshly parsed ones, with local download state
     * carried over. baseVideo is the object written back to the database.
     */
    private void getDataList(final String json, final List<VideoChapter> localVideoChapter, final BaseVideo baseVideo, final GetVideoChapterList getVideoChapterList) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The hash is taken from the raw reply text, so any change in the JSON, even one
                // that doesn't change the chapters, makes the comparison below fail.
                String json_md5 = UserUtils.MD5(json);
                //对集数列表的一个数据处理
                List<VideoChapter> videoChapter = HttpUtils.getGson().fromJson(json, new TypeToken<List<VideoChapter>>() {
                }.getType());
                // Gson yields null for a JSON null, so a null or empty parse falls back to the
                // stored chapters and never replaces them.
                if (videoChapter == null || videoChapter.isEmpty()) {
                    getVideoChapterList.getVideoChapterList(localVideoChapter);
                } else {
                    // Defaults the current chapter to the first one in the server's order.
                    if (chapter_id == 0) {
                        chapter_id = videoChapter.get(0).chapter_id;
                    }

                    // This runs before the comparison below. An object whose Chapter_text is still
                    // null therefore matches the fresh hash, and the choice then rests only on the
                    // chapter count.
                    if (getChapter_text() == null) {  //第一次联网加载
                        setChapter_text(json_md5);
                    }

                    // No stored chapters: store the video row with its count and hash, then store
                    // every fetched chapter.
                    if (localVideoChapter.isEmpty()) {  //首次插入
                        //视频总集数
                        baseVideo.total_chapter = videoChapter.size();
                        //刷新本地视频表数据
                        baseVideo.Chapter_text = json_md5;//json的md5
                        // baseVideo is written first, so its total_chapter and Chapter_text are
                        // already set when the row is stored.
                        ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
                        //刷新本地章节列表数据
                        ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                        getVideoChapterList.getVideoChapterList(videoChapter);
                    } else {   //更新数据
                        // Logs the stored and fetched chapter counts.
                        MyToash.Log("Chapter_text_Sign", localVideoChapter.size() + "   " + videoChapter.size());

                        //这部视频的总的数据没有改变的时候不用更新，得出来的都是一样的

                        if (json_md5.equals(getChapter_text()) && localVideoChapter.size() == videoChapter.size()) {
                            // Hash and count both match, so the stored list is returned as is and
                            // keeps its download fields.
                            getVideoChapterList.getVideoChapterList(localVideoChapter);
                        }

                        // 数据有变化，需要更新
                        else {
                            //视频总集数
                            total_chapter = videoChapter.size();
                            //刷新本地视频表数据
                            baseVideo.Chapter_text = json_md5;
                            // Stores the video row with the new hash before the chapter rows are
                            // replaced.
                            ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
                            if (!videoChapter.isEmpty()) {
                                for (VideoChapter chapter : videoChapter) {
                                    //保留本地已下载的视频状态
                                    int index = localVideoChapter.indexOf(chapter);
                                    // Matching uses VideoChapter's equals. A fetched chapter found
                                    // in the stored list takes over its download status, local
                                    // path, URL, progress, total and task id, so downloaded
                                    // episodes stay linked to their files.
                                    if (index != -1) {
                                        VideoChapter localChapter = localVideoChapter.get(index);
                                        chapter.downStatus = localChapter.downStatus;
                                        chapter.resource_local = localChapter.resource_local;
                                        chapter.resource_url = localChapter.resource_url;
                                        chapter.down_progress = localChapter.down_progress;
                                        chapter.down_total = localChapter.down_total;
                                        chapter.mTaskId = localChapter.mTaskId;
                                    }
                                }
                                // The stored rows are deleted before the merged list is added, so
                                // the rows left afterwards are the merged ones.
                                ObjectBoxUtils.deletALLeData(localVideoChapter, VideoChapter.class);
                                ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                                // Delivers the merged list, which follows the server's order and
                                // length.
                                getVideoChapterList.getVideoChapterList(videoChapter);
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Entry point. The callback receives the stored list on a request error or an empty reply, and
     * the getDataList result otherwise. Only the getDataList result is routed through
     * runOnUiThread here.
     */
    public void getVideoChapterList(final Activity activity, final GetVideoChapterList getVideoChapterList) {
        // Read synchronously on the calling thread before the request. This snapshot is the
        // fallback in every failure path and the base for merging.
        final List<VideoChapter> localVideoChapter = ObjectBoxUtils.getVideoChapterData(video_id);  //本地章节列表数据
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("video_id", video_id);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/video/chapter", params.generateParamsJson(), false
                , new HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String error) {
                        getVideoChapterList.getVideoChapterList(localVideoChapter);
                    }

                    @Override
                    public void onResponse(String json) {
                        if (!TextUtils.isEmpty(json)) {
                            getDataList(json, localVideoChapter, BaseVideo.this, new GetVideoChapterList() {
                                @Override
                                public void getVideoChapterList(List<VideoChapter> data) {
                                    // getDataList calls back from its worker thread, so the list
                                    // is posted to the Activity's UI thread before it reaches the
                                    // caller's callback.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getVideoChapterList.getVideoChapterList(data);
                                        }
                                    });
                                }
                            });
                        } else {
                            getVideoChapterList.getVideoChapterList(localVideoChapter);
                        }
                    }
                });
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

    /**
     * Identity is video_id alone. Two objects for the same video are equal whatever their chapter,
     * titles or download state, which is what indexOf and remove rely on.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof BaseVideo)) {
            return false;
        }
        return video_id == ((BaseVideo) obj).video_id;
    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits. For example, ids 5 and 4294967301 both hash to 5, but
        // equal ids always hash equally, as equals needs.
        return (int) video_id;
    }

    @Override
    public int compareTo(BaseVideo o) {
        return Long.compare(this.downStartTime, o.downStartTime);
    }
}
