/*
 * Immutable move that pairs a MoveDirection with a start value, an end value and a reversed flag,
 * all fixed at construction.
 */
package app.tutorial2;

public final class DirectionalMove extends MoveBase {
   public final MoveDirection direction;
   public final float fromValue;
   public final float toValue;

   public DirectionalMove(MoveDirection direction, float fromValue, float toValue,
                          boolean reversed) {
      super();
      this.direction = direction;
      this.fromValue = fromValue;
      this.toValue = toValue;
      // Taken from the caller rather than from direction.reversed; ScanMotionGuide passes whether
      // the scan type is ScanboxPro.
      this.reversed = reversed;
   }

   public final boolean reversed;
}
