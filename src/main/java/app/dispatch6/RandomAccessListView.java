/*
 * WrappedCollection list view that adds only the RandomAccess marker, for lists supporting fast
 * indexed access.
 */
package app.dispatch6;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessListView extends WrappedCollection implements RandomAccess {
   public RandomAccessListView(MultimapContainer owner, Object key, List delegate, WrappedCollection ancestor) {
      super(owner, key, delegate, ancestor);
   }
}
