/*
 * Three classification modes, each holding a fixed integer code from 0 to 2 that getCode returns.
 */
package app.dispatch6;

public enum ClassificationMode implements CodedEnum {
   UNKNOWN_CLASSIFICATIONS(0),
   NO_CLASSIFICATIONS(1),
   ALL_CLASSIFICATIONS(2);

   public final int code;

   private ClassificationMode(int code) {
      this.code = code;
   }

   @Override
   public final int getCode() {
      return this.code;
   }
}
