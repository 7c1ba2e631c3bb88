/*
 * Keeps the given boolean in its own field, while FlagBase always receives false.
 */
package app.tutorial2;

public final class FlaggedAligner extends FlagBase {
   public final boolean flag;

   public FlaggedAligner(boolean flag) {
      super(false);
      this.flag = flag;
   }
}
