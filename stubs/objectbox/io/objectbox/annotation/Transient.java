// Stand-in for objectbox-java (io.objectbox), used on aarch64 where no native library is served: an in-memory store.
package io.objectbox.annotation;

public @interface Transient {
}
