/*
 * Stores one episode of a video as an ObjectBox entity, with its playback links, the ids of the
 * episodes before and after it, and its local download state. Equality, hash and ordering all use
 * chapter_id alone. Two objects with the same id therefore match in sets and lists, and they sort
 * by id. deleteDown removes the downloaded files through FileManager and lowers the parent
 * BaseVideo's downloaded count. It then resets the download fields through deleteDownNoDeleteFilr.
 * Fields marked @Transient live only in memory and are never written to the store.
 */
package com.dravibex.v.model;

import androidx.annotation.Nullable;

import com.dravibex.v.utils.FileManager;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;

@Entity
// 每一集
public class VideoChapter implements Serializable , Comparable<VideoChapter>{
    /**
     * assignable = true lets the caller supply the id, so put stores the row under chapter_id as
     * given instead of generating a new one.
     */
    @Id(assignable = true) // 主键
    public long chapter_id;
    public long video_id; // 上级id
    public long last_chapter; // 上一集
    public long next_chapter; // 下一集
    public String mime_type;
    public long seekToInAdvance; // 提前结尾
    public String title; // 标题
    public String cover; // 封面
    public String horizontal_cover; //横向封面
    public long downTime; // 下载时间
    public String resource_url; // 资源链接
    public String resource_local; // 本地资源链接
    public long mTaskId; // 下载任务id
    public int downStatus; // 缓存状态
    public int down_progress; // 缓存进度
    public int down_total; // 缓存视频的总大小
    public int play_limit; // 播放权限
    public String tag; // 标签
    /**
     * Selection state for the UI only; as a transient field it is lost when the object is read
     * back from the store.
     */
    @Transient
    public int checked; // 是否选中

    public VideoChapter(long chapter_id) {
        this.chapter_id = chapter_id;
    }

    public VideoChapter() {
    }

    public long getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(long chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Resets every download field in memory, including the transient speed strings, and leaves the
     * files on disk. Nothing is written to the store here.
     */
    public void deleteDownNoDeleteFilr() {
        try {
            resource_local = null;
            down_total =0;
            down_progress =0;
            downSpeed_M3U8=null;
            downSpeed=null;
            downStatus =0;
            mTaskId =0;
        } catch (Exception e) {
        }
    }

    public void deleteDown(BaseVideo baseVideo) {
        try {
            // With no recorded local path, FileManager.getVideos(this) is asked for one so the
            // downloaded file can still be found and deleted.
            if(resource_local == null){
                resource_local = FileManager.getVideos(this);
            }
            if(resource_local != null){
                FileManager.deleteFile(resource_local);
            }
            // The M3U8 temp file is deleted whether or not a local path was found.
            String m3u8VideoTemp = FileManager.getM3u8TempFile(false,this);
            FileManager.deleteFile(m3u8VideoTemp);
            resource_local = null;
            if(baseVideo != null){
                // Decrement, then clamp at zero. With down_chapters 1 it becomes 0 and IsDown
                // turns false. With 0 it drops to -1 and is reset to 0.
                baseVideo.down_chapters--;
                if(baseVideo.down_chapters<=0){
                    baseVideo.down_chapters = 0;
                    baseVideo.IsDown = false;
                }
            }
            // Clears the remaining download fields last, after the file deletes and the parent
            // count update. An exception in an earlier step is caught and skips this reset.
            deleteDownNoDeleteFilr();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof VideoChapter)) {
            return false;
        }
        // Only chapter_id is compared, so copies with different titles or download state still
        // count as equal.
        return chapter_id == (((VideoChapter) obj).chapter_id);
    }

    @Override
    public int compareTo(VideoChapter o) {
        // Sorts ascending by chapter_id: ids 5 and 3 give 2, so the episode with id 5 sorts after
        // the one with id 3.
        return (int) (this.chapter_id - o.chapter_id);
    }


    @Transient
    public long onClickTime;

    @Transient
    public String downSpeed_M3U8;
    @Transient
    public String downSpeed;


    @Override
    public int hashCode() {
        // Derived from chapter_id only, so objects that equals treats as equal always get the same
        // hash.
        return (int) chapter_id;
    }
}
