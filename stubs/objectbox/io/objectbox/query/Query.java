// Stand-in for objectbox-java (io.objectbox), used on aarch64 where no native library is served: an in-memory store.
// Each find reads the box again and matches the field named by each condition's Property.
package io.objectbox.query;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

public class Query<T> {
    private final Box<T> box;
    private final List<QueryBuilder.Condition<T>> conditions;

    Query(Box<T> box, List<QueryBuilder.Condition<T>> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (T object : box.getAll()) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return found;
    }

    private boolean matches(T object) {
        for (QueryBuilder.Condition<T> condition : conditions) {
            Object value = read(condition, object);
            if (value instanceof Number) {
                value = ((Number) value).longValue();
            }
            if (condition.value.equals(value) != condition.equal) {
                return false;
            }
        }
        return true;
    }

    private Object read(QueryBuilder.Condition<T> condition, T object) {
        try {
            Field field = condition.property.entity.getEntityClass().getDeclaredField(condition.property.name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
