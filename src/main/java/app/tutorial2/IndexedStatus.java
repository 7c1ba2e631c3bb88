package app.tutorial2;

/**
 * Holds an integer index and answers false from isScanboxPro for every instance.
 */
public final class IndexedStatus implements ScanFlagSource {
   public final int index;

   public IndexedStatus(int index) {
      super();
      this.index = index;
   }

   @Override
   public boolean isScanboxPro() {
      return false;
   }
}
