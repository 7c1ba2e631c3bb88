/*
 * A read-only java.util.Map of size one, backed by a two-slot array, with two view families chosen
 * by kind. Kind 0 uses n4_2, l4_2 and m4_2; any other kind uses the app.dispatch6 classes F_2, D_2
 * and E_2, and both families answer queries alike. Key, value and entry views are built on first
 * use and cached in transient fields. containsKey and getOrDefault go through get, while hashCode,
 * equals and toString go through the entry set. Every mutating method throws
 * UnsupportedOperationException.
 */
package app.util3;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Immutable map with exactly one entry: the key is keyValues[0], the value keyValues[1].
public final class SingletonMap implements Map, Serializable {
   /**
    * The caches are shared between methods: entrySetCache by entrySet and hashCode, and
    * valuesCache by values and containsValue. Each pair must build the same view class for a given
    * kind, or the casts fail.
    */
   public transient AbstractCollection entrySetCache;
   /**
    * Only 0 is tested; every other value selects the second family.
    */
   public final int kind;
   public transient AbstractCollection keySetCache;
   /**
    * Must hold at least two elements, both non-null, because get calls getClass() on keyValues[0]
    * and on the matched value. The constructor keeps the caller's array itself rather than a copy.
    */
   public final transient Object[] keyValues;
   public transient AbstractCollection valuesCache;

   public SingletonMap(int kind, Object[] keyValues) {
      this.kind = kind;
      this.keyValues = keyValues;
   }

   @Override
   public final void clear() {
      switch (this.kind) {
         case 0:
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException();
      }
   }

   @Override
   public final boolean containsKey(Object key) {
      switch (this.kind) {
         case 0:
            // A key is present exactly when get returns non-null. A match never yields null,
            // because get fails on a null stored value.
            if (this.get(key) != null) {
               return true;
            }

            return false;
         default:
            if (this.get(key) != null) {
               return true;
            }

            return false;
      }
   }

   @Override
   public final boolean containsValue(Object value) {
      switch (this.kind) {
         case 0:
            // The value view is built over the same array with first argument 1, as in values(),
            // and stored in valuesCache so both methods reuse the one object.
            h4_2 values = (n4_2)this.valuesCache;
            if (values == null) {
               Object[] entries = this.keyValues;

               values = new n4_2(1, entries);
               this.valuesCache = (AbstractCollection)values;
            }

            return values.contains(value);
         default:
            h7.v_2 otherValues = (app.dispatch6.F_2)this.valuesCache;
            if (otherValues == null) {
               Object[] otherEntries = this.keyValues;

               otherValues = new app.dispatch6.F_2(1, otherEntries);
               this.valuesCache = (AbstractCollection)otherValues;
            }

            return otherValues.contains(value);
      }
   }

   @Override
   public final Set entrySet() {
      switch (this.kind) {
         case 0:
            l4_2 entrySet = (l4_2)this.entrySetCache;
            if (entrySet == null) {
               Object[] entries = this.keyValues;

               // The entry set is given this map as well as the array.
               entrySet = new l4_2(this, entries);
               this.entrySetCache = (AbstractCollection)entrySet;
            }

            return (Set)entrySet;
         default:
            app.dispatch6.D_2 otherEntrySet = (app.dispatch6.D_2)this.entrySetCache;
            if (otherEntrySet == null) {
               Object[] otherEntries = this.keyValues;

               otherEntrySet = new app.dispatch6.D_2(this, otherEntries);
               this.entrySetCache = (AbstractCollection)otherEntrySet;
            }

            return (Set)otherEntrySet;
      }
   }

   @Override
   public final boolean equals(Object other) {
      switch (this.kind) {
         case 0:
            // Follows the Map contract: the same instance is equal, a non-Map never is, and any
            // other Map is equal when its entrySet equals this one's, whatever its class.
            boolean equal = true;
            if (this != other) {
               equal = other instanceof Map;
               if (equal) {
                  if (this.entrySet().equals(((Map)other).entrySet())) {
                     return true;
                  }

                  equal = false;
               }
            }

            return equal;
         default:
            boolean otherEqual = true;
            if (this != other) {
               otherEqual = other instanceof Map;
               if (otherEqual) {
                  if (this.entrySet().equals(((Map)other).entrySet())) {
                     return true;
                  }

                  otherEqual = false;
               }
            }

            return otherEqual;
      }
   }

   @Override
   public final Object get(Object key) {
      switch (this.kind) {
         case 0:
            Object fallback = null;
            Object found;
            // A null key never matches and returns null without reading the array. Otherwise the
            // stored key's equals decides the match.
            if (key != null) {
               Object[] entries = this.keyValues;
               Object storedKey = entries[0];
               // getClass() serves only to throw NullPointerException when the stored key is null;
               // the same holds for the value below.
               storedKey.getClass();
               if (storedKey.equals(key)) {
                  found = entries[1];
                  found.getClass();
               } else {
                  found = null;
               }
            } else {
               found = null;
            }

            // fallback is always null, so this step leaves found unchanged.
            if (found == null) {
               found = fallback;
            }

            return found;
         default:
            Object otherFallback = null;
            Object otherFound;
            if (key != null) {
               Object[] otherEntries = this.keyValues;
               Object otherStoredKey = otherEntries[0];
               otherStoredKey.getClass();
               if (otherStoredKey.equals(key)) {
                  otherFound = otherEntries[1];
                  otherFound.getClass();
               } else {
                  otherFound = null;
               }
            } else {
               otherFound = null;
            }

            if (otherFound == null) {
               otherFound = otherFallback;
            }

            return otherFound;
      }
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      switch (this.kind) {
         case 0:
            // get returns null only on a miss or a null key, so defaultValue comes back exactly in
            // those cases.
            Object value = this.get(key);
            if (value != null) {
               defaultValue = value;
            }

            return defaultValue;
         default:
            Object otherValue = this.get(key);
            if (otherValue != null) {
               defaultValue = otherValue;
            }

            return defaultValue;
      }
   }

   @Override
   public final int hashCode() {
      switch (this.kind) {
         case 0:
            l4_2 entrySet = (l4_2)this.entrySetCache;
            if (entrySet == null) {
               Object[] entries = this.keyValues;

               entrySet = new l4_2(this, entries);
               this.entrySetCache = (AbstractCollection)entrySet;
            }

            // Sums the entry hash codes, as the Map contract requires, so the result agrees with
            // any other Map holding the same entry. With one entry the sum is that entry's
            // hashCode; a null entry would add 0.
            f4_2 iterator = (f4_2)entrySet.iterator();
            int hash = 0;

            while(iterator.hasNext()) {
               Object entry = iterator.next();
               int entryHash;
               if (entry != null) {
                  entryHash = entry.hashCode();
               } else {
                  entryHash = 0;
               }

               hash += entryHash;
            }

            return hash;
         default:
            app.dispatch6.D_2 otherEntrySet = (app.dispatch6.D_2)this.entrySetCache;
            if (otherEntrySet == null) {
               Object[] otherEntries = this.keyValues;

               otherEntrySet = new app.dispatch6.D_2(this, otherEntries);
               this.entrySetCache = (AbstractCollection)otherEntrySet;
            }

            h7.t_2 otherIterator = (h7.t_2)otherEntrySet.iterator();
            int otherHash = 0;

            while(otherIterator.hasNext()) {
               Object otherEntry = otherIterator.next();
               int otherEntryHash;
               if (otherEntry != null) {
                  otherEntryHash = otherEntry.hashCode();
               } else {
                  otherEntryHash = 0;
               }

               otherHash += otherEntryHash;
            }

            return otherHash;
      }
   }

   @Override
   public final boolean isEmpty() {
      switch (this.kind) {
         case 0:
            // size() is fixed at 1, so this is always false.
            return this.size() == 0;
         default:
            return this.size() == 0;
      }
   }

   @Override
   public final Set keySet() {
      switch (this.kind) {
         case 0:
            m4_2 keys = (m4_2)this.keySetCache;
            if (keys == null) {
               Object[] entries = this.keyValues;

               // Keys come from a list built over the same array with first argument 0, where
               // values use 1, wrapped together with this map in m4_2.
               n4_2 keyList = new n4_2(0, entries);
               keys = new m4_2(this, keyList);
               this.keySetCache = (AbstractCollection)keys;
            }

            return keys;
         default:
            app.dispatch6.E_2 otherKeys = (app.dispatch6.E_2)this.keySetCache;
            if (otherKeys == null) {
               Object[] otherEntries = this.keyValues;

               app.dispatch6.F_2 otherKeyList = new app.dispatch6.F_2(0, otherEntries);
               otherKeys = new app.dispatch6.E_2(this, otherKeyList);
               this.keySetCache = (AbstractCollection)otherKeys;
            }

            return otherKeys;
      }
   }

   @Override
   public final Object put(Object key, Object value) {
      switch (this.kind) {
         case 0:
            // put, putAll, remove and clear all throw UnsupportedOperationException for both
            // kinds, whatever the arguments.
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException();
      }
   }

   @Override
   public final void putAll(Map map) {
      switch (this.kind) {
         case 0:
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException();
      }
   }

   @Override
   public final Object remove(Object key) {
      switch (this.kind) {
         case 0:
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException();
      }
   }

   @Override
   public final int size() {
      switch (this.kind) {
         case 0:
            return 1;
         default:
            return 1;
      }
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 0:
            // Initial capacity is min(8 * 1, 1073741824) = 8. ", " is written only before entries
            // after the first. Example: key a with value 1 gives {a=1}.
            StringBuilder builder = new StringBuilder((int)Math.min((long)8 * (long)1, 1073741824L));
            builder.append('{');
            int first = 1;
            Set entries = this.entrySet();
            Iterator iterator = entries.iterator();

            // The outer while(true) runs once: after the inner loop drains the iterator, the
            // method returns.
            while(true) {
               while(iterator.hasNext()) {
                  Map.Entry entry = (Map.Entry)iterator.next();
                  if (first == 0) {
                     builder.append(", ");
                  }

                  builder.append(entry.getKey());
                  builder.append('=');
                  builder.append(entry.getValue());
                  first = 0;
               }

               builder.append('}');
               String text = builder.toString();
               return text;
            }
         default:
            int otherFirst = 1;
            StringBuilder otherBuilder = new StringBuilder((int)Math.min((long)8 * (long)1, 1073741824L));
            otherBuilder.append('{');
            // This branch reads the entry set through entrySet(), which creates the cache if
            // needed, and casts it to app.dispatch6.D_2.
            Iterator otherIterator = ((app.dispatch6.D_2)this.entrySet()).iterator();

            while(true) {
               while(otherIterator.hasNext()) {
                  Map.Entry otherEntry = (Map.Entry)otherIterator.next();
                  if (otherFirst == 0) {
                     otherBuilder.append(", ");
                  }

                  otherBuilder.append(otherEntry.getKey());
                  otherBuilder.append('=');
                  otherBuilder.append(otherEntry.getValue());
                  otherFirst = 0;
               }

               otherBuilder.append('}');
               String otherText = otherBuilder.toString();
               return otherText;
            }
      }
   }

   @Override
   public final Collection values() {
      switch (this.kind) {
         case 0:
            // Created once per map, so repeated calls return the same object that containsValue
            // also uses.
            n4_2 values = (n4_2)this.valuesCache;
            if (values == null) {
               Object[] entries = this.keyValues;

               values = new n4_2(1, entries);
               this.valuesCache = (AbstractCollection)values;
            }

            return values;
         default:
            app.dispatch6.F_2 otherValues = (app.dispatch6.F_2)this.valuesCache;
            if (otherValues == null) {
               Object[] otherEntries = this.keyValues;

               otherValues = new app.dispatch6.F_2(1, otherEntries);
               this.valuesCache = (AbstractCollection)otherValues;
            }

            return otherValues;
      }
   }
}
