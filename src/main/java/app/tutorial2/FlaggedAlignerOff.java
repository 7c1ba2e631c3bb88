/*
 * Stores the given boolean locally; the value passed up to FlagBase is fixed at false.
 */
package app.tutorial2;

public final class FlaggedAlignerOff extends FlagBase {
   public final boolean flag;

   public FlaggedAlignerOff(boolean flag) {
      super(false);
      this.flag = flag;
   }
}
