// Stand-in for objectbox-java (io.objectbox), used on aarch64 where no native library is served: an in-memory store.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.Property;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<Condition<T>> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(new Condition<>(property, value, true));
        return this;
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        conditions.add(new Condition<>(property, value, false));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        conditions.add(new Condition<>(property, value, true));
        return this;
    }

    /**
     * Copies the conditions, so adding more to this builder later does not change a query already
     * built. ObjectBox instead closes the builder in build(), and it cannot be used after that.
     */
    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions));
    }

    static class Condition<T> {
        final Property<T> property;
        final Object value;
        final boolean equal;

        Condition(Property<T> property, Object value, boolean equal) {
            this.property = property;
            this.value = value;
            this.equal = equal;
        }
    }
}
