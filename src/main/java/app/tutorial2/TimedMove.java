/*
 * Move holding two floats and a duration fixed at 1000 ms for every instance.
 */
package app.tutorial2;

public final class TimedMove extends MoveBase {
   public final long durationMs;
   public final float startX;
   public final float startY;

   public TimedMove(float startX, float startY) {
      super();
      this.startX = startX;
      this.startY = startY;
      this.durationMs = 1000L;
   }
}
