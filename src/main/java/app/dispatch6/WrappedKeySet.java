/*
 * Key set view over a multimap's key-to-collection map that empties collections and lowers the
 * owner's totalSize when keys are removed; queries go straight to backingMap.
 */
package app.dispatch6;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class WrappedKeySet extends AbstractSetView {
   public final MultimapContainer owner;
   public final Map backingMap;

   public WrappedKeySet(MultimapContainer owner, MapStorage storage) {
      super(0);
      this.owner = owner;
      storage.getClass();
      this.backingMap = storage;
   }

   @Override
   public final void clear() {
      // Each removal goes through the iterator's own remove, one key at a time.
      Iterator keys = this.iterator();

      while(keys.hasNext()) {
         keys.next();
         keys.remove();
      }

   }

   @Override
   public final boolean contains(Object key) {
      return this.backingMap.containsKey(key);
   }

   @Override
   public final boolean containsAll(Collection keys) {
      return this.backingMap.keySet().containsAll(keys);
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (this != other && !this.backingMap.keySet().equals(other)) {
         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return this.backingMap.keySet().hashCode();
   }

   @Override
   public final boolean isEmpty() {
      return this.backingMap.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      return new WrappedIterator(this, this.backingMap.entrySet().iterator(), 1);
   }

   @Override
   public final boolean remove(Object key) {
      // True only for a present key whose collection held values; a key mapped to an empty
      // collection is still removed but reports false. A key with 3 values lowers totalSize by 3.
      Collection values = (Collection)this.backingMap.remove(key);
      boolean removed;
      if (values != null) {
         int size = values.size();
         values.clear();
         this.owner.totalSize -= size;
         if (size > 0) {
            removed = true;
            return removed;
         }
      }

      removed = false;
      return removed;
   }

   @Override
   public final int size() {
      // Counts keys, not the values under them.
      return this.backingMap.size();
   }
}
