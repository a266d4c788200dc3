/*
 * Describes VideoChapter to ObjectBox: its names, entity id, property descriptors, id getter and
 * cursor factory. All of these are statics shared through the single __INSTANCE. The EntityInfo
 * methods return these statics, which lets the library map fields to stored properties and build
 * queries such as VideoChapter_.title.equal(...). Each Property pairs its position in
 * __ALL_PROPERTIES with a model property id. Both must stay in step with the stored model.
 */
package com.dravibex.v.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "VideoChapter". Can be used for QueryBuilder and for referencing DB names.
 * ID的类型为long
 */
public final class VideoChapter_ implements EntityInfo<VideoChapter> {
    public static final String __DB_NAME = "VideoChapter";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "VideoChapter";

    public static final Class<VideoChapter> __ENTITY_CLASS = VideoChapter.class;

    /**
     * Handed out by getCursorFactory; each cursor it creates writes through
     * VideoChapterCursor.put.
     */
    public static final CursorFactory<VideoChapter> __CURSOR_FACTORY = new VideoChapterCursor.Factory();

    @Internal
    static final VideoChapterIdGetter __ID_GETTER = new VideoChapterIdGetter();

    /**
     * Must be declared before the Property fields because each of them takes __INSTANCE. Static
     * fields initialise in order, so moving this line below them would give them null.
     */
    public final static VideoChapter_ __INSTANCE = new VideoChapter_();

    /**
     * The arguments are ordinal, model property id, type and field name. The extra true marks the
     * id property, and the last string is its stored name.
     */
    public final static Property<VideoChapter> chapter_id = new Property<>(__INSTANCE, 0, 1, long.class, "chapter_id", true, "chapter_id");
    public final static Property<VideoChapter> video_id = new Property<>(__INSTANCE, 1, 2, long.class, "video_id");
    public final static Property<VideoChapter> last_chapter = new Property<>(__INSTANCE, 2, 3, long.class, "last_chapter");
    public final static Property<VideoChapter> next_chapter = new Property<>(__INSTANCE, 3, 4, long.class, "next_chapter");
    public final static Property<VideoChapter> mime_type = new Property<>(__INSTANCE, 4, 5, String.class, "mime_type");
    public final static Property<VideoChapter> seekToInAdvance = new Property<>(__INSTANCE, 5, 6, long.class, "seekToInAdvance");
    public final static Property<VideoChapter> title = new Property<>(__INSTANCE, 6, 7, String.class, "title");
    public final static Property<VideoChapter> cover = new Property<>(__INSTANCE, 7, 8, String.class, "cover");
    /**
     * Ordinals follow the array order, but model ids do not have to. Here horizontal_cover has
     * ordinal 8 and id 21, and mTaskId has ordinal 12 and id 20.
     */
    public final static Property<VideoChapter> horizontal_cover = new Property<>(__INSTANCE, 8, 21, String.class, "horizontal_cover");
    public final static Property<VideoChapter> downTime = new Property<>(__INSTANCE, 9, 10, long.class, "downTime");
    public final static Property<VideoChapter> resource_url = new Property<>(__INSTANCE, 10, 11, String.class, "resource_url");
    public final static Property<VideoChapter> resource_local = new Property<>(__INSTANCE, 11, 12, String.class, "resource_local");
    public final static Property<VideoChapter> mTaskId = new Property<>(__INSTANCE, 12, 20, long.class, "mTaskId");
    public final static Property<VideoChapter> downStatus = new Property<>(__INSTANCE, 13, 14, int.class, "downStatus");
    public final static Property<VideoChapter> down_progress = new Property<>(__INSTANCE, 14, 15, int.class, "down_progress");
    public final static Property<VideoChapter> down_total = new Property<>(__INSTANCE, 15, 16, int.class, "down_total");
    public final static Property<VideoChapter> play_limit = new Property<>(__INSTANCE, 16, 17, int.class, "play_limit");
    public final static Property<VideoChapter> tag = new Property<>(__INSTANCE, 17, 18, String.class, "tag");

    /**
     * The order matches each Property's ordinal, from 0 for chapter_id up to 17 for tag.
     */
    public final static Property<VideoChapter>[] __ALL_PROPERTIES = new Property[]{
            chapter_id,
            video_id,
            last_chapter,
            next_chapter,
            mime_type,
            seekToInAdvance,
            title,
            cover,
            horizontal_cover,
            downTime,
            resource_url,
            resource_local,
            mTaskId,
            downStatus,
            down_progress,
            down_total,
            play_limit,
            tag
    };

    /**
     * VideoChapterCursor and ObjectBox treat chapter_id as the key.
     */
    public final static Property<VideoChapter> __ID_PROPERTY = chapter_id;

    @Override
    public Property<VideoChapter>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VideoChapter> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VideoChapter> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VideoChapter> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VideoChapter> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class VideoChapterIdGetter implements IdGetter<VideoChapter> {
        // 返回id
        @Override
        public long getId(VideoChapter object) {
            return object.chapter_id;
        }
    }

}
