/*
 * Flash settings, each an optional control value plus an optional torch flag; Torch sets only the
 * flag, and Default leaves both null.
 */
package camera;

public enum FlashMode {
   On(1, false),
   Off(2, false),
   Auto(0, false),
   Torch((Integer) null, true),
   Default((Integer) null, (Boolean) null);

   public final Integer controlValue;
   public final Boolean torchEnabled;

   private FlashMode(Integer controlValue, Boolean torchEnabled) {
      this.controlValue = controlValue;
      this.torchEnabled = torchEnabled;
   }
}
