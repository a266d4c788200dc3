/*
 * Writes BaseVideo objects into the ObjectBox store. put spreads the stored fields over three
 * native collect calls that must run in this order: the first is flagged PUT_FLAG_FIRST and the
 * last PUT_FLAG_COMPLETE. The last call returns the id, which put copies back to the object.
 * Property ids are read once from BaseVideo_.
 */
package com.torvinia.v.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class BaseVideoCursor extends Cursor<BaseVideo> {
    /**
     * Reads video_id through BaseVideo_'s getter.
     */
    private static final BaseVideo_.BaseVideoIdGetter ID_GETTER = BaseVideo_.__ID_GETTER;

    /**
     * Schema ids cached from BaseVideo_. Each value is passed next to its field in the collect
     * calls.
     */
    private final static int __ID_chapter_id = BaseVideo_.chapter_id.id;
    private final static int __ID_next_chapter = BaseVideo_.next_chapter.id;
    private final static int __ID_resource_url = BaseVideo_.resource_url.id;
    private final static int __ID_source_id = BaseVideo_.source_id.id;
    private final static int __ID_downStartTime = BaseVideo_.downStartTime.id;
    private final static int __ID_video_name = BaseVideo_.video_name.id;
    private final static int __ID_Chapter_text = BaseVideo_.Chapter_text.id;
    private final static int __ID_cover = BaseVideo_.cover.id;
    private final static int __ID_horizontal_cover = BaseVideo_.horizontal_cover.id;
    private final static int __ID_down_chapters = BaseVideo_.down_chapters.id;
    private final static int __ID_IsDown = BaseVideo_.IsDown.id;
    private final static int __ID_IsMovie = BaseVideo_.IsMovie.id;
    private final static int __ID_total_chapter = BaseVideo_.total_chapter.id;
    private final static int __ID_type = BaseVideo_.type.id;

    public BaseVideoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BaseVideo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BaseVideo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the inserted entity.
     */
    @Override
    public final long put(BaseVideo entity) {

        // A null string is sent with property id 0, which makes the store skip that slot instead
        // of writing null.
        int __id1 = entity.resource_url != null ? __ID_resource_url : 0;
        int __id2 = entity.video_name != null ? __ID_video_name : 0;
        int __id4 = entity.Chapter_text != null ? __ID_Chapter_text : 0;
        int __id5 = entity.cover != null ? __ID_cover : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, entity.resource_url, __id2, entity.video_name, __id4, entity.Chapter_text, __id5, entity.cover);

        int __id11 = entity.horizontal_cover != null ? __ID_horizontal_cover : 0;
        // Sends horizontal_cover, then the long and int fields. Slots not needed are filled with
        // id 0 and a null or 0 value.
        collect313311(cursor, 0, 0, __id11, entity.horizontal_cover, 0, null, 0, null, 0, null, __ID_chapter_id, entity.chapter_id, __ID_next_chapter, entity.next_chapter, __ID_source_id, entity.source_id, __ID_down_chapters, entity.down_chapters, __ID_total_chapter,entity.total_chapter, __ID_type, entity.type, 0, 0, 0, 0);

        // Final call: it passes the current video_id, writes the time and the two booleans as 1 or
        // 0, and returns the stored id.
        entity.video_id = collect004000(cursor, entity.video_id, PUT_FLAG_COMPLETE,
                __ID_downStartTime, entity.downStartTime, __ID_IsDown, entity.IsDown ? 1 : 0, __ID_IsMovie, entity.IsMovie ? 1 : 0, 0, 0);

        return entity.video_id;
    }

    /**
     * Lets BaseVideo_ hand ObjectBox a way to create a BaseVideoCursor for each transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<BaseVideo> {
        @Override
        public Cursor<BaseVideo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BaseVideoCursor(tx, cursor, boxStore);
        }
    }
}
