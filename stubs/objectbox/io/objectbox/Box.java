// Stand-in for objectbox-java (io.objectbox), used on aarch64 where no native library is served: an in-memory store.
// Objects are kept keyed and ordered by id; a put with the same id replaces. As in the real store,
// put keeps a copy of the stored properties and get and find hand out new copies, so a change that
// is not put again is not seen.
package io.objectbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import io.objectbox.query.QueryBuilder;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /**
     * The generated cursor writes the id back into the object: its own id, or the next free one
     * when it is 0.
     */
    public synchronized long put(T entity) {
        Cursor<T> cursor = info.getCursorFactory().createCursor(null, lastId + 1, store);
        // Any id is kept; ObjectBox rejects ids it did not assign unless @Id is assignable.
        long id = cursor.put(entity);
        lastId = Math.max(lastId, id);
        objects.put(id, copy(entity));
        return id;
    }

    public synchronized void put(Collection<T> entities) {
        // No single transaction as in ObjectBox: a failure keeps the earlier puts.
        for (T entity : entities) {
            put(entity);
        }
    }

    public synchronized T get(long id) {
        T entity = objects.get(id);
        return entity == null ? null : copy(entity);
    }

    public synchronized List<T> getAll() {
        List<T> all = new ArrayList<>();
        for (T entity : objects.values()) {
            all.add(copy(entity));
        }
        return all;
    }

    public synchronized boolean remove(long id) {
        return objects.remove(id) != null;
    }

    public synchronized boolean remove(T entity) {
        return remove(info.getIdGetter().getId(entity));
    }

    public synchronized void remove(Collection<T> entities) {
        for (T entity : entities) {
            remove(entity);
        }
    }

    public synchronized void removeAll() {
        objects.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    // A new object (no-argument constructor) with the stored properties; transient fields keep
    // their defaults.
    private T copy(T entity) {
        try {
            Constructor<T> constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T copy = constructor.newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Field field = info.getEntityClass().getDeclaredField(property.name);
                field.setAccessible(true);
                field.set(copy, field.get(entity));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
