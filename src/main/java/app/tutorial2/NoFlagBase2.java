/*
 * Base for flag sources that never report ScanboxPro; toString prints the simple name of the
 * runtime class.
 */
package app.tutorial2;

public abstract class NoFlagBase2 implements ScanFlagSource {
   @Override
   public boolean isScanboxPro() {
      return false;
   }

   @Override
   public String toString() {
      return this.getClass().getSimpleName();
   }
}
