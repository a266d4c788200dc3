// Stand-in for objectbox-java (io.objectbox), used on aarch64 where no native library is served: an in-memory store.
// There are no transactions here; the type is only named by the generated cursors.
package io.objectbox;

public class Transaction {
}
