/*
 * List iterator over a wrapped collection's list that checks its validity before each step and
 * keeps the owner's value count current when elements are added.
 */
package app.dispatch6;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIterator implements ListIterator {
   public final WrappedCollection collectionView;

   public WrappedListIterator(WrappedCollection collection) {
      super(collection);
      this.collectionView = collection;
   }

   public WrappedListIterator(WrappedCollection collection, int index) {
      // Starts the delegate at index, so the wrapped collection's delegate must be a List.
      super(collection, ((List)collection.delegate).listIterator(index));
      this.collectionView = collection;
   }

   @Override
   public final void add(Object element) {
      WrappedCollection collection = this.collectionView;
      // Emptiness is recorded before the add, because afterward the collection is never empty and
      // addToMap would never run.
      boolean wasEmpty = collection.isEmpty();
      this.validateIterator();
      ((ListIterator)this.delegate).add(element);
      collection.owner.totalSize++;
      if (wasEmpty) {
         collection.addToMap();
      }

   }

   @Override
   public final boolean hasPrevious() {
      this.validateIterator();
      return ((ListIterator)this.delegate).hasPrevious();
   }

   @Override
   public final int nextIndex() {
      this.validateIterator();
      return ((ListIterator)this.delegate).nextIndex();
   }

   @Override
   public final Object previous() {
      this.validateIterator();
      return ((ListIterator)this.delegate).previous();
   }

   @Override
   public final int previousIndex() {
      this.validateIterator();
      return ((ListIterator)this.delegate).previousIndex();
   }

   @Override
   public final void set(Object element) {
      // Replacing an element leaves the count unchanged, so totalSize is not touched.
      this.validateIterator();
      ((ListIterator)this.delegate).set(element);
   }
}
