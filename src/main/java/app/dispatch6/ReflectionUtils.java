/*
 * Small helpers for bit-field extraction and class naming.
 */
package app.dispatch6;

public abstract class ReflectionUtils {
   public static final int extractBits(int value, int shift) {
      // Keeps five bits: 96 >> 5 & 31 gives 3.
      return value >> shift & 31;
   }

   public static String nameOf(Object value) {
      return value == null ? null : (value.getClass().getCanonicalName() != null ? value.getClass().getCanonicalName() : value.getClass().getSimpleName());
   }
}
