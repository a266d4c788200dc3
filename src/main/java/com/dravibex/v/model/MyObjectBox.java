/*
 * Builds the ObjectBox schema for the VideoChapter, IPPOOL and BaseVideo entities as a byte array,
 * then returns a BoxStoreBuilder loaded with that schema and each entity's info object. Each
 * entity and property gets a numeric id paired with a long uid, a type code and optional flags.
 * For IPPOOL, the codes 6 and 9 sit on the properties that IPPOOL_ declares as long and String.
 * The ids match those in the entity info classes, such as IPPOOL id 2 and its property ids 1 and 2
 * in IPPOOL_.
 */
package com.dravibex.v.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entity id 3 and this uid are the same pair given to BaseVideo below, the highest entity
        // id declared.
        modelBuilder.lastEntityId(3, 1568214253117881492L);
        // Both are zero because no entity here declares an index or relation.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityVideoChapter(modelBuilder);
        buildEntityIPPOOL(modelBuilder);
        buildEntityBaseVideo(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityVideoChapter(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VideoChapter");
        // The last property id 21 and its uid repeat those of horizontal_cover, even though the
        // property ids are not contiguous (9, 13 and 19 are absent).
        entityBuilder.id(1, 2000651495513982415L).lastPropertyId(21, 6169784191009796855L);
        entityBuilder.flags(1);
        entityBuilder.property("chapter_id", 6).id(1, 1661635330560924758L).flags(129);
        entityBuilder.property("video_id", 6).id(2, 759220069508707278L)
                .flags(4);
        entityBuilder.property("last_chapter", 6).id(3, 8393388181417462013L)
                .flags(4);
        entityBuilder.property("next_chapter", 6).id(4, 6933507489915234293L)
                .flags(4);
        entityBuilder.property("mime_type", 9).id(5, 3861021007076235075L);
        entityBuilder.property("seekToInAdvance", 6).id(6, 8613715135559815180L)
                .flags(4);
        entityBuilder.property("title", 9).id(7, 6886355027675391198L);
        entityBuilder.property("cover", 9).id(8, 5030627928225300356L);
        entityBuilder.property("horizontal_cover", 9).id(21, 6169784191009796855L);
        entityBuilder.property("downTime", 6).id(10, 8541913055345367979L)
                .flags(4);
        entityBuilder.property("resource_url", 9).id(11, 5083945956435272629L);
        entityBuilder.property("resource_local", 9).id(12, 543968652565471749L);
        entityBuilder.property("mTaskId", 6).id(20, 4121783633032739118L)
                .flags(4);
        entityBuilder.property("downStatus", 5).id(14, 8808407126723671410L)
                .flags(4);
        entityBuilder.property("down_progress", 5).id(15, 1983597158012237383L)
                .flags(4);
        entityBuilder.property("down_total", 5).id(16, 3913121843479075522L)
                .flags(4);
        entityBuilder.property("play_limit", 5).id(17, 156319194134028958L)
                .flags(4);
        entityBuilder.property("tag", 9).id(18, 4108371196700340859L);
        entityBuilder.entityDone();
    }

    private static void buildEntityIPPOOL(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IPPOOL");
        // Id 2 matches IPPOOL_.__ENTITY_ID. The last property id 2 and its uid match
        // IPPOOL_address.
        entityBuilder.id(2, 4569220463818021428L).lastPropertyId(2, 6536932498825262584L);
        // Flag 1 appears on the property that IPPOOL_ marks as the id property.
        entityBuilder.property("IPPOOL_id", 6).id(1, 286538632704735141L)
                .flags(1);
        entityBuilder.property("IPPOOL_address", 9).id(2, 6536932498825262584L);
        entityBuilder.entityDone();
    }

    private static void buildEntityBaseVideo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BaseVideo");
        // The last property id 24 and its uid repeat those of isDuanju, which is declared second
        // but carries the highest id.
        entityBuilder.id(3, 1568214253117881492L).lastPropertyId(24, 71954923417169745L);
        entityBuilder.flags(1);
        entityBuilder.property("video_id", 6).id(1, 3552187861005398540L).flags(129);
        entityBuilder.property("isDuanju", 6).id(24, 71954923417169745L).flags(4);
        entityBuilder.property("chapter_id", 6).id(2, 4746801286097019883L).flags(4);
        entityBuilder.property("play_chapter_id", 6).id(22, 7412062503327066227L).flags(4);
        entityBuilder.property("next_chapter", 6).id(3, 6207142270900014738L).flags(4);
        entityBuilder.property("index", 5).id(23, 6412484971621904902L).flags(4);
        entityBuilder.property("resource_url", 9).id(5, 488642641074396832L);
        entityBuilder.property("source_id", 6).id(6, 5788082916695917632L).flags(4);
        entityBuilder.property("downStartTime", 6).id(16, 3497983346472709787L).flags(4);
        entityBuilder.property("video_name", 9).id(7, 8565700134445780752L);
        entityBuilder.property("video_zhname", 9).id(17, 4172352394701794088L);
        entityBuilder.property("Chapter_text", 9).id(8, 4802023770286180999L);
        entityBuilder.property("cover", 9).id(9, 5651320274297730046L);
        entityBuilder.property("horizontal_cover", 9).id(10, 7085826084304082361L);
        entityBuilder.property("down_chapters", 5).id(11, 8473832209559965666L)
                .flags(4);
        entityBuilder.property("IsDown", 1).id(12, 7960738626098388169L).flags(4);
        entityBuilder.property("IsMovie", 1).id(13, 2657642859337541221L).flags(4);
        entityBuilder.property("total_chapter", 5).id(14, 4815232440895103052L)
                .flags(4);
        entityBuilder.property("type", 5).id(15, 6423821730984623897L).flags(4);
        entityBuilder.property("zhintro", 9).id(20, 2380319476683026734L);
        entityBuilder.property("zhcategory", 9).id(21, 7486996980556763300L);
        entityBuilder.property("zhcategory_one", 9).id(18, 1613890141673450254L);
        entityBuilder.property("zharea", 9).id(19, 1939128174258132903L);
        entityBuilder.entityDone();
    }

    /**
     * The entity info instances are registered in the same order their entities are built in
     * getModel.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(VideoChapter_.__INSTANCE);
        builder.entity(IPPOOL_.__INSTANCE);
        builder.entity(BaseVideo_.__INSTANCE);
        return builder;
    }
}
