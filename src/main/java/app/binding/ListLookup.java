/*
 * Multimap lookup that returns the values for a key, which may be null, as a List.
 */
package app.binding;

import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface ListLookup<K, V> extends com.google.common.collect.Multimap<K, V> {

  List<V> listFor(@NullableDecl K key);
}
