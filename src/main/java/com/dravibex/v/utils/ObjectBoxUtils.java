package com.dravibex.v.utils;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.BaseVideo_;
import com.dravibex.v.model.VideoChapter;
import com.dravibex.v.model.VideoChapter_;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * Reads and writes the local ObjectBox store. The store is null until the privacy dialog was
 * accepted; until then writes are dropped, lists come back empty and single lookups null.
 */
public class ObjectBoxUtils {

    /**
     * null while the store is null. Every caller checks for that before using the box.
     */
    private static <T> Box<T> getBox(Class<T> cls) {
        BoxStore boxStore = BWNApplication.applicationContext.boxStore;
        return boxStore == null ? null : boxStore.boxFor(cls);
    }

    public static <T> void addData(T entity, Class<T> cls) {
        Box<T> box = getBox(cls);
        if (box != null) {
            // An entity whose id is 0 is inserted with a new id; any other id overwrites the
            // stored object with that id.
            box.put(entity);
        }
    }

    public static <T> void addData(List<T> list, Class<T> cls) {
        Box<T> box = getBox(cls);
        if (box != null) {
            // The whole list is written in one put. An empty list writes nothing.
            box.put(list);
        }
    }

    public static <T> void deletALLeData(List<T> list, Class<T> cls) {
        Box<T> box = getBox(cls);
        if (box != null) {
            // Removes only the given entities, by their ids. Other objects in the box stay.
            box.remove(list);
        }
    }

    // All stored chapters of a video.
    public static List<VideoChapter> getVideoChapterData(long videoId) {
        Box<VideoChapter> box = getBox(VideoChapter.class);
        if (box == null) {
            return new ArrayList<>();
        }
        // Copied into an ArrayList, so callers may change the list without touching the query
        // result.
        return new ArrayList<>(box.query().equal(VideoChapter_.video_id, videoId).build().find());
    }

    public static BaseVideo getBaseVideo(long videoId) {
        Box<BaseVideo> box = getBox(BaseVideo.class);
        // null when no object has this id.
        return box == null ? null : box.get(videoId);
    }

    public static VideoChapter getVideoChapterMovie(long chapterId) {
        Box<VideoChapter> box = getBox(VideoChapter.class);
        return box == null ? null : box.get(chapterId);
    }

    // Chapters of a video that have a download record (downStatus 0 means none).
    public static List<VideoChapter> getVideoChapterDown(long videoId) {
        Box<VideoChapter> box = getBox(VideoChapter.class);
        if (box == null) {
            return new ArrayList<>();
        }
        // Only chapters with a non-zero downStatus are returned, whatever their state.
        return new ArrayList<>(box.query().equal(VideoChapter_.video_id, videoId)
                .notEqual(VideoChapter_.downStatus, 0).build().find());
    }

    // Videos marked as having downloads.
    public static List<BaseVideo> getVideoDownList() {
        Box<BaseVideo> box = getBox(BaseVideo.class);
        if (box == null) {
            return new ArrayList<>();
        }
        // IsDown is the flag kept on the video itself. Its chapters are not consulted.
        return new ArrayList<>(box.query().equal(BaseVideo_.IsDown, true).build().find());
    }
}
