/*
 * Three contour modes with fixed integer codes 0, 1 and 2, exposed through getCode.
 */
package app.dispatch6;

public enum ContourMode implements CodedEnum {
   UNKNOWN_CONTOURS(0),
   NO_CONTOURS(1),
   ALL_CONTOURS(2);

   public final int code;

   private ContourMode(int code) {
      this.code = code;
   }

   @Override
   public final int getCode() {
      return this.code;
   }
}
