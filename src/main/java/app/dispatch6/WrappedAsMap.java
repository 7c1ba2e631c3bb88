/*
 * Map view over a multimap whose values are collections, keeping the owner's totalSize count of
 * all values in step when entries are cleared or removed. Reads go to backingMap, which may be the
 * owner's whole map or only part of it. get wraps each stored list in a live collection view,
 * while entrySet and values are built once and cached in transient fields.
 */
package app.dispatch6;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public final class WrappedAsMap extends AbstractMap {
   public transient EntrySetView entrySetView;
   public transient ValuesView valuesView;
   public final MultimapContainer owner;
   public final transient Map backingMap;

   public WrappedAsMap(MultimapContainer owner, Map backingMap) {
      this.owner = owner;
      this.backingMap = backingMap;
   }

   @Override
   public final void clear() {
      Map ownerMap = this.owner.map;
      // When this view covers the owner's whole map, every value collection is emptied and the
      // count reset to 0 in one step.
      if (this.backingMap == ownerMap) {
         Iterator values = ownerMap.values().iterator();

         while(values.hasNext()) {
            ((Collection)values.next()).clear();
         }

         ownerMap.clear();
         this.owner.totalSize = 0;
      } else {
         // For a partial view, entries are removed one at a time through the iterator so only this
         // view's keys are affected.
         Iterator entries = this.backingMap.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            Collection value = (Collection)entry.getValue();
            Object key = entry.getKey();
            MultimapContainer owner = this.owner;
            WrappedCollection wrapped = owner.wrapCollection(key, (Collection)entry.getValue());
            new KeyedEntry(key, wrapped);
            if (!(value != null)) {
               throw new IllegalStateException("no calls to next() since the last call to remove()");
            }

            entries.remove();
            // The size is read before clear; reading it after would subtract 0 from totalSize.
            int size = value.size();
            owner.totalSize -= size;
            value.clear();
         }
      }

   }

   @Override
   public final boolean containsKey(Object key) {
      Map map = this.backingMap;
      map.getClass();

      boolean contains;
      try {
         // Backing maps that reject a null or wrongly typed key by throwing are answered with
         // false.
         contains = map.containsKey(key);
      } catch (NullPointerException e) {
         return false;
      } catch (ClassCastException e) {
         return false;
      }

      return contains;
   }

   @Override
   public final Set entrySet() {
      EntrySetView view = this.entrySetView;
      if (view == null) {
         view = new EntrySetView(this);
         this.entrySetView = view;
      }

      return view;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      // Equality and hashCode both defer to backingMap, so they stay consistent with each other.
      if (this != other && !this.backingMap.equals(other)) {
         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }

   @Override
   public final Object get(Object key) {
      Map map = this.backingMap;
      map.getClass();
      Object value = null;
      try {
         value = map.get(key);
      } catch (ClassCastException | NullPointerException e) {
         // A key of an unsuitable type is treated as absent.
      }

      Collection collection = (Collection)value;
      if (collection == null) {
         return null;
      }

      MultimapContainer owner = this.owner;
      owner.getClass();
      // Each call returns a new live view over the stored list, so changes through it reach the
      // multimap; a stored value that is not a List fails this cast.
      List list = (List)collection;
      if (list instanceof RandomAccess) {
         return new RandomAccessListView(owner, key, list, (WrappedCollection)null);
      } else {
         return new WrappedCollection(owner, key, list, (WrappedCollection)null);
      }
   }

   @Override
   public final int hashCode() {
      return this.backingMap.hashCode();
   }

   @Override
   public final Set keySet() {
      MultimapContainer owner = this.owner;
      WrappedKeySet cached = owner.keySetView;
      WrappedKeySet keySet = cached;
      // The key set is cached on the owner, so every view of that owner shares one instance.
      if (cached == null) {
         keySet = new WrappedKeySet(owner, (MapStorage)owner.map);
         owner.keySetView = keySet;
      }

      return keySet;
   }

   @Override
   public final Object remove(Object key) {
      Collection collection = (Collection)this.backingMap.remove(key);
      Object removed;
      if (collection == null) {
         removed = null;
      } else {
         MultimapContainer owner = this.owner;
         owner.getClass();
         // Values are copied before the stored collection is cleared, so the caller keeps them
         // while live views see it empty; a key with two values returns both and lowers totalSize
         // by 2.
         ArrayList copy = new ArrayList(3);
         copy.addAll(collection);
         int size = collection.size();
         owner.totalSize -= size;
         collection.clear();
         removed = copy;
      }

      return removed;
   }

   @Override
   public final int size() {
      // Counts keys, not values; totalSize on the owner holds the value count.
      return this.backingMap.size();
   }

   @Override
   public final String toString() {
      return this.backingMap.toString();
   }

   @Override
   public final Collection values() {
      ValuesView view = this.valuesView;
      if (view == null) {
         view = new ValuesView(this, 0);
         this.valuesView = view;
      }

      return view;
   }
}
