/*
 * A singleton focus mode with mode value 1 and the string form "Fast"; equality goes by type
 * alone, and every instance shares one fixed hash code.
 */
package camera;

public final class FastFocusMode extends FocusMode {
   public static final FastFocusMode INSTANCE = new FastFocusMode(1);

   @Override
   public final String toString() {
      return "Fast";
   }

   @Override
   public final int hashCode() {
      return 1223238211;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FastFocusMode)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Because the constructor is public, other instances can exist, and they still equal INSTANCE
    * even when their modeValue differs.
    */
   public FastFocusMode(int modeValue) {
      super(modeValue);
   }
}
