/*
 * A singleton focus mode with mode value 0 and the string form "Focus"; equality goes by type
 * alone, and every instance shares one fixed hash code.
 */
package camera;

public final class FocusOnlyMode extends FocusMode {
   public static final FocusOnlyMode INSTANCE = new FocusOnlyMode(0);

   @Override
   public final String toString() {
      return "Focus";
   }

   @Override
   public final int hashCode() {
      return -733919279;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FocusOnlyMode)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Because the constructor is public, other instances can exist, and they still equal INSTANCE
    * even when their modeValue differs.
    */
   public FocusOnlyMode(int modeValue) {
      super(modeValue);
   }
}
