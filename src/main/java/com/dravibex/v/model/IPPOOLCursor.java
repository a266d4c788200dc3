package com.dravibex.v.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class IPPOOLCursor extends Cursor<IPPOOL> {

    /**
     * The id getter is cached statically so that getId and put never look it up per call.
     */
    private final static IPPOOL_.IPPOOLIdGetter ID_GETTER = IPPOOL_.__ID_GETTER;

    /**
     * This is the property id of IPPOOL_address in the model, here 2; put passes it only when the
     * field is non-null.
     */
    private final static int __ID_IPPOOL_address = IPPOOL_.IPPOOL_address.id;

    @Internal
    static final class Factory implements CursorFactory<IPPOOL> {
        @Override
        public Cursor<IPPOOL> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IPPOOLCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public IPPOOLCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IPPOOL_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(IPPOOL entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 将实体的所有属性放入图形并返回其ID。
     */
    @Override
    public final long put(IPPOOL entity) {

        String IPPOOL_address = entity.IPPOOL_address;
        // A property id of 0 tells the collect call to skip the slot, so a null address is not
        // written at all.
        int __id2 = IPPOOL_address != null ? __ID_IPPOOL_address : 0;

        // Only one string slot is used; every other slot gets id 0 and an empty value. The flags
        // after the id start and end the put in this single call.
        long __insertedId = collect313311(cursor, entity.IPPOOL_id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, IPPOOL_address, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id written back is the one the store assigned, so a new entity with id 0 carries its
        // real id after the put.
        entity.IPPOOL_id = __insertedId;
        return __insertedId;
    }
}
