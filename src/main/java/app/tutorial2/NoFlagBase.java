/*
 * ScanFlagSource base that fixes isScanboxPro to false; subclasses cannot override it.
 */
package app.tutorial2;

public abstract class NoFlagBase implements ScanFlagSource {
   @Override
   public final boolean isScanboxPro() {
      return false;
   }
}
