/*
 * Abstract result base that forwards an item list and a ReviewItem extra straight to BaseResult.
 */
package app.tutorial2;

import java.util.List;

import app.dental.ReviewItem;

public abstract class ParcelableSequence extends BaseResult {
   public ParcelableSequence(List items, ReviewItem extra) {
      super(items, extra);
   }
}
