/*
 * Eight movements between centre and the four sides; reversed is true only for the four vertical
 * ones, down and up.
 */
package app.tutorial2;

public enum MoveDirection {
   CenterToRight(false),
   RightToCenter(false),
   CenterToLeft(false),
   LeftToCenter(false),
   CenterToDown(true),
   DownToCenter(true),
   CenterToUp(true),
   UpToCenter(true);

   public final boolean reversed;

   MoveDirection(boolean reversed) {
      this.reversed = reversed;
   }
}
