/*
 * Live key view over a map from keys to value collections that belongs to an OwnerMultimap.
 * Removing a key empties its detached collection and reports the removed count to the owner.
 */
package app.binding;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class KeysView extends MapOfCollections {

  public KeysView(final OwnerMultimap owner, final Map map) {
    super(map);
    this.owner = owner;
  }

  @Override
  public final boolean containsAll(Collection<?> collection) {
    return map.keySet().containsAll(collection);
  }

  @Override
  public final void clear() {
    final Iterator iterator = iterator();
    while (iterator.hasNext()) {
      iterator.next();
      iterator.remove();
    }
  }

  /* (non-Javadoc)
   * @see Collection#equals
   */
  @Override
  public final boolean equals(@NullableDecl final Object that) {
    // Equality and hash follow the map's key set, so the view equals any set holding the same
    // keys.
    return this == that || map.keySet().equals(that);
  }

  /* (non-Javadoc)
   * @see Collection#hashCode
   */
  @Override
  public final int hashCode() {
    return map.keySet().hashCode();
  }

  /* (non-Javadoc)
   * @see Collection#iterator
   */
  @Override
  public final Iterator iterator() {
    return new KeysIterator(this, map.entrySet().iterator());
  }

  /**
   * Remove the specified key and its values from the map.
   */
  @Override
  public final boolean remove(final Object key) {
    final Collection removed = map.remove(key);

    if (removed != null) {
      // The size must be read before clear(), because afterwards it is zero. For example, a key
      // holding two values adjusts the owner by 2 and returns true, while a key with an empty
      // collection is dropped but returns false.
      final int sizeRemoved = removed.size();
      removed.clear();
      OwnerMultimap.adjustSize(owner, sizeRemoved);

      return sizeRemoved > 0;
    } else {
      return false;
    }
  }

  public final OwnerMultimap owner;
}
