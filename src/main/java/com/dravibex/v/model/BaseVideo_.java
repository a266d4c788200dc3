/*
 * Describes the BaseVideo entity to ObjectBox: its name, its type id, its properties, how to read
 * its key and how to open a cursor for it. Each Property pairs a position in __ALL_PROPERTIES with
 * the property id that the store and BaseVideoCursor use, so isDuanju sits at position 1 but is
 * stored under id 24. The interface getters just return the static fields, which BaseVideoCursor
 * also reads directly. Queries can name properties through these constants.
 */
package com.dravibex.v.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BaseVideo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BaseVideo_ implements EntityInfo<BaseVideo> {

    public static final String __DB_NAME = "BaseVideo";

    /**
     * Returned by getEntityId to identify this entity type within the store's model.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "BaseVideo";

    public static final Class<BaseVideo> __ENTITY_CLASS = BaseVideo.class;

    /**
     * One shared factory; the store calls it each time it needs a BaseVideoCursor.
     */
    public static final CursorFactory<BaseVideo> __CURSOR_FACTORY = new BaseVideoCursor.Factory();

    @Internal
    static final BaseVideoIdGetter __ID_GETTER = new BaseVideoIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialise in source order, so each
     * Property below receives this instance; moved lower, they would receive null.
     */
    public final static BaseVideo_ __INSTANCE = new BaseVideo_();

    /**
     * The sixth argument true marks video_id as the key, and it is the only property flagged that
     * way; the last argument repeats its database name.
     */
    public final static Property<BaseVideo> video_id = new Property<>(__INSTANCE, 0, 1, long.class, "video_id", true, "video_id");

    /**
     * Arguments are the entity, the position in __ALL_PROPERTIES, the property id, the Java type
     * and the name. Positions run from 0 to 22 without gaps while ids do not, so keep the two
     * apart when editing.
     */
    public final static Property<BaseVideo> isDuanju = new Property<>(__INSTANCE, 1, 24, long.class, "isDuanju");

    public final static Property<BaseVideo> chapter_id = new Property<>(__INSTANCE, 2, 2, long.class, "chapter_id");

    public final static Property<BaseVideo> play_chapter_id = new Property<>(__INSTANCE, 3, 22, long.class, "play_chapter_id");

    public final static Property<BaseVideo> next_chapter = new Property<>(__INSTANCE, 4, 3, long.class, "next_chapter");

    public final static Property<BaseVideo> index = new Property<>(__INSTANCE, 5, 23, int.class, "index");

    public final static Property<BaseVideo> resource_url = new Property<>(__INSTANCE, 6, 5, String.class, "resource_url");

    public final static Property<BaseVideo> source_id = new Property<>(__INSTANCE, 7, 6, long.class, "source_id");

    public final static Property<BaseVideo> downStartTime = new Property<>(__INSTANCE, 8, 16, long.class, "downStartTime");

    public final static Property<BaseVideo> video_name = new Property<>(__INSTANCE, 9, 7, String.class, "video_name");

    public final static Property<BaseVideo> video_zhname = new Property<>(__INSTANCE, 10, 17, String.class, "video_zhname");

    public final static Property<BaseVideo> Chapter_text = new Property<>(__INSTANCE, 11, 8, String.class, "Chapter_text");

    public final static Property<BaseVideo> cover = new Property<>(__INSTANCE, 12, 9, String.class, "cover");

    public final static Property<BaseVideo> horizontal_cover = new Property<>(__INSTANCE, 13, 10, String.class, "horizontal_cover");

    public final static Property<BaseVideo> down_chapters = new Property<>(__INSTANCE, 14, 11, int.class, "down_chapters");

    public final static Property<BaseVideo> IsDown = new Property<>(__INSTANCE, 15, 12, boolean.class, "IsDown");

    public final static Property<BaseVideo> IsMovie = new Property<>(__INSTANCE, 16, 13, boolean.class, "IsMovie");

    public final static Property<BaseVideo> total_chapter = new Property<>(__INSTANCE, 17, 14, int.class, "total_chapter");

    public final static Property<BaseVideo> type = new Property<>(__INSTANCE, 18, 15, int.class, "type");

    public final static Property<BaseVideo> zhintro = new Property<>(__INSTANCE, 19, 20, String.class, "zhintro");

    public final static Property<BaseVideo> zhcategory = new Property<>(__INSTANCE, 20, 21, String.class, "zhcategory");

    public final static Property<BaseVideo> zhcategory_one = new Property<>(__INSTANCE, 21, 18, String.class, "zhcategory_one");

    public final static Property<BaseVideo> zharea = new Property<>(__INSTANCE, 22, 19, String.class, "zharea");

    /**
     * The order must follow each Property's position argument, since entry n is the property built
     * with position n; there are 23 entries, with video_id first.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BaseVideo>[] __ALL_PROPERTIES = new Property[]{
            video_id,
            isDuanju,
            chapter_id,
            play_chapter_id,
            next_chapter,
            index,
            resource_url,
            source_id,
            downStartTime,
            video_name,
            video_zhname,
            Chapter_text,
            cover,
            horizontal_cover,
            down_chapters,
            IsDown,
            IsMovie,
            total_chapter,
            type,
            zhintro,
            zhcategory,
            zhcategory_one,
            zharea
    };

    public final static Property<BaseVideo> __ID_PROPERTY = video_id;

    @Override
    public Property<BaseVideo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BaseVideo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BaseVideo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BaseVideo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BaseVideo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class BaseVideoIdGetter implements IdGetter<BaseVideo> {
        @Override
        public long getId(BaseVideo object) {
            return object.video_id;
        }
    }

}
