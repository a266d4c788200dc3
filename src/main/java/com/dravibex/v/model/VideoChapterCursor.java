/*
 * Writes VideoChapter objects into the ObjectBox native store. When the class loads it copies each
 * property's numeric id from VideoChapter_. put then hands the fields to the native collect calls
 * in three batches, opened by PUT_FLAG_FIRST and closed by PUT_FLAG_COMPLETE, and the last call
 * returns the stored id. The nested Factory, which VideoChapter_ holds as its cursor factory,
 * builds this cursor for a given transaction and native handle.
 */
package com.dravibex.v.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for instances of VideoChapter.
 */
public final class VideoChapterCursor extends Cursor<VideoChapter> {
    /**
     * Reads chapter_id; getId delegates to it.
     */
    private static final VideoChapter_.VideoChapterIdGetter ID_GETTER = VideoChapter_.__ID_GETTER;

    /**
     * Property ids are cached once so that put does not look them up on every call.
     */
    private static final int __ID_video_id = VideoChapter_.video_id.id;
    private static final int __ID_last_chapter = VideoChapter_.last_chapter.id;
    private static final int __ID_next_chapter = VideoChapter_.next_chapter.id;
    private static final int __ID_mime_type = VideoChapter_.mime_type.id;
    private static final int __ID_seekToInAdvance = VideoChapter_.seekToInAdvance.id;
    private static final int __ID_title = VideoChapter_.title.id;
    private static final int __ID_cover = VideoChapter_.cover.id;
    private static final int __ID_horizontal_cover = VideoChapter_.horizontal_cover.id;
    private static final int __ID_downTime = VideoChapter_.downTime.id;
    private static final int __ID_resource_url = VideoChapter_.resource_url.id;
    private static final int __ID_resource_local = VideoChapter_.resource_local.id;
    private static final int __ID_mTaskId = VideoChapter_.mTaskId.id;
    private static final int __ID_downStatus = VideoChapter_.downStatus.id;
    private static final int __ID_down_progress = VideoChapter_.down_progress.id;
    private static final int __ID_down_total = VideoChapter_.down_total.id;
    private static final int __ID_play_limit = VideoChapter_.play_limit.id;
    private static final int __ID_tag = VideoChapter_.tag.id;

    public VideoChapterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoChapter_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VideoChapter entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(VideoChapter entity) {
        // First batch: four string properties. A null string passes 0 in place of its property id,
        // so that value is left out of the write.
        collect400000(cursor, 0, PUT_FLAG_FIRST, entity.mime_type != null ? __ID_mime_type : 0, entity.mime_type,
                entity.title != null ? __ID_title : 0, entity.title, entity.cover != null ? __ID_cover : 0, entity.cover,
                entity.horizontal_cover != null ? __ID_horizontal_cover : 0, entity.horizontal_cover);

        // resource_url and tag are read through their getters and resource_local directly. Each
        // gets property id 0 when it is null, as in the first batch.
        String resource_url = entity.getResource_url();
        int __id10 = resource_url != null ? __ID_resource_url : 0;
        String resource_local = entity.resource_local;
        int __id11 = resource_local != null ? __ID_resource_local : 0;
        String tag = entity.getTag();
        int __id18 = tag != null ? __ID_tag : 0;

        // Second batch: three strings, three longs and three ints. Unused slots are filled with 0
        // and null.
        collect313311(cursor, 0, 0, __id10, resource_url, __id11, resource_local, __id18, tag, 0, null,
                             __ID_video_id, entity.video_id, __ID_last_chapter, entity.last_chapter, __ID_next_chapter, entity.next_chapter,
                             __ID_downStatus, entity.downStatus, __ID_down_progress, entity.down_progress, __ID_down_total, entity.down_total,
                             0, 0, 0, 0);
        // Closing batch: chapter_id is the key, PUT_FLAG_COMPLETE marks the end of the object, and
        // the remaining longs and play_limit are passed. When chapter_id was 0, the store returns
        // a newly assigned id.
        long __assignedId = collect004000(cursor, entity.chapter_id, PUT_FLAG_COMPLETE, __ID_seekToInAdvance, entity.seekToInAdvance,
                __ID_downTime, entity.downTime, __ID_mTaskId, entity.mTaskId, __ID_play_limit, entity.play_limit);

        // Writes the id back so that the caller's object carries the id it was stored under.
        entity.chapter_id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<VideoChapter> {
        @Override
        public Cursor<VideoChapter> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VideoChapterCursor(tx, cursor, boxStore);
        }
    }
}
