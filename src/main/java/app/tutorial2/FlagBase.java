package app.tutorial2;

/**
 * isScanboxPro is final and always returns the value given at construction.
 */
public abstract class FlagBase implements ScanFlagSource {
   public final boolean flag;

   public FlagBase(boolean flag) {
      this.flag = flag;
   }

   @Override
   public final boolean isScanboxPro() {
      return this.flag;
   }
}
