/*
 * Writes BaseVideo objects into an ObjectBox store. BaseVideo_ supplies the property ids and the
 * key getter, and it hands the nested Factory to the store, which opens this cursor inside a
 * transaction. put spreads the entity's fields over four collect calls on one cursor, and these
 * calls must stay in order. The first call carries PUT_FLAG_FIRST, the last carries
 * PUT_FLAG_COMPLETE together with the key, and the key that comes back is written into the entity.
 */
package com.dravibex.v.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "BaseVideo".
 */
public final class BaseVideoCursor extends Cursor<BaseVideo> {
    /**
     * Reads video_id from the entity; getId delegates to it.
     */
    private final static BaseVideo_.BaseVideoIdGetter ID_GETTER = BaseVideo_.__ID_GETTER;

    /**
     * Property ids are read once from BaseVideo_, so isDuanju gets its id 24, not its list
     * position 1.
     */
    private final static int __ID_isDuanju = BaseVideo_.isDuanju.id;
    private final static int __ID_chapter_id = BaseVideo_.chapter_id.id;
    private final static int __ID_play_chapter_id = BaseVideo_.play_chapter_id.id;
    private final static int __ID_next_chapter = BaseVideo_.next_chapter.id;
    private final static int __ID_index = BaseVideo_.index.id;
    private final static int __ID_resource_url = BaseVideo_.resource_url.id;
    private final static int __ID_source_id = BaseVideo_.source_id.id;
    private final static int __ID_downStartTime = BaseVideo_.downStartTime.id;
    private final static int __ID_video_name = BaseVideo_.video_name.id;
    private final static int __ID_video_zhname = BaseVideo_.video_zhname.id;
    private final static int __ID_Chapter_text = BaseVideo_.Chapter_text.id;
    private final static int __ID_cover = BaseVideo_.cover.id;
    private final static int __ID_horizontal_cover = BaseVideo_.horizontal_cover.id;
    private final static int __ID_down_chapters = BaseVideo_.down_chapters.id;
    private final static int __ID_IsDown = BaseVideo_.IsDown.id;
    private final static int __ID_IsMovie = BaseVideo_.IsMovie.id;
    private final static int __ID_total_chapter = BaseVideo_.total_chapter.id;
    private final static int __ID_type = BaseVideo_.type.id;
    private final static int __ID_zhintro = BaseVideo_.zhintro.id;
    private final static int __ID_zhcategory = BaseVideo_.zhcategory.id;
    private final static int __ID_zhcategory_one = BaseVideo_.zhcategory_one.id;
    private final static int __ID_zharea = BaseVideo_.zharea.id;

    public BaseVideoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, BaseVideo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BaseVideo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BaseVideo entity) {
        // A string slot whose id is 0 is skipped, so a null field is left out of the record; a
        // null resource_url makes __id4 0.
        String resource_url = entity.resource_url;
        int __id4 = resource_url != null ? __ID_resource_url : 0;
        String video_name = entity.video_name;
        int __id5 = video_name != null ? __ID_video_name : 0;
        String video_zhname = entity.video_zhname;
        int __id6 = video_zhname != null ? __ID_video_zhname : 0;
        String Chapter_text = entity.Chapter_text;
        int __id7 = Chapter_text != null ? __ID_Chapter_text : 0;
        // Opens the record; all four string slots of this call are filled.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id4, resource_url, __id5, video_name, __id6, video_zhname, __id7, Chapter_text);

        String cover = entity.cover;
        int __id9 = cover != null ? __ID_cover : 0;
        String horizontal_cover = entity.horizontal_cover;
        int __id10 = horizontal_cover != null ? __ID_horizontal_cover : 0;
        String zhintro = entity.zhintro;
        int __id20 = zhintro != null ? __ID_zhintro : 0;
        String zhcategory = entity.zhcategory;
        int __id21 = zhcategory != null ? __ID_zhcategory : 0;
        collect400000(cursor, 0, 0,
                __id9, cover, __id10, horizontal_cover, __id20, zhintro, __id21, zhcategory);

        String zhcategory_one = entity.zhcategory_one;
        int __id18 = zhcategory_one != null ? __ID_zhcategory_one : 0;
        String zharea = entity.zharea;
        int __id19 = zharea != null ? __ID_zharea : 0;
        // Third batch: two strings, then long slots for isDuanju, chapter_id and play_chapter_id,
        // and int slots for index, down_chapters and total_chapter; every unused slot passes id 0.
        collect313311(cursor, 0, 0,
                __id18, zhcategory_one, __id19, zharea, 0, null, 0, null,
                __ID_isDuanju, entity.isDuanju,
                __ID_chapter_id, entity.chapter_id,
                __ID_play_chapter_id, entity.play_chapter_id,
                __ID_index, entity.index,
                __ID_down_chapters, entity.down_chapters,
                __ID_total_chapter, entity.total_chapter,
                0, 0,
                0, 0);

        // Closes the record with the entity's video_id as the key. A key of 0 makes ObjectBox
        // assign a new id, and any other key replaces that record. Booleans travel in int slots,
        // so IsDown true is stored as 1.
        long __assignedId = collect313311(cursor, entity.video_id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_next_chapter, entity.next_chapter,
                __ID_source_id, entity.source_id,
                __ID_downStartTime, entity.downStartTime,
                __ID_type, entity.type,
                __ID_IsDown, entity.IsDown ? 1 : 0,
                __ID_IsMovie, entity.IsMovie ? 1 : 0,
                0, 0,
                0, 0);
        // Writing the key back makes a later put of this object update its record instead of
        // inserting a copy.
        entity.video_id = __assignedId;

        return __assignedId;
    }

    /**
     * @internal
     */
    @Internal
    static final class Factory implements CursorFactory<BaseVideo> {
        /**
         * Called by the store with an open transaction and a native cursor handle; each call
         * builds a new cursor bound to both.
         */
        @Override
        public Cursor<BaseVideo> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new BaseVideoCursor(tx, rawCursor, boxStore);
        }
    }
}
