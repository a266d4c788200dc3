// Stand-in for objectbox-java (io.objectbox), used on aarch64 where no native library is served: an in-memory store.
// The model is not needed in memory: what it is told is ignored.
package io.objectbox;

public class ModelBuilder {

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder();
    }

    /**
     * Empty, unlike ObjectBox's encoded model.
     */
    public byte[] build() {
        return new byte[0];
    }

    public class EntityBuilder {

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {

        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }
    }
}
