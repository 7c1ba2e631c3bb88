/*
 * Mode value wrapping one isScanboxPro flag, with equality and hash following that flag alone. The
 * isScanboxPro() method is not overridden here, so callers using it get NoFlagBase2's false
 * whatever the field holds.
 */
package app.tutorial2;

import app.util3.CommonUtils;

public final class PairUpMode extends ModeBase {
   public final boolean isScanboxPro;

   public PairUpMode(boolean isScanboxPro) {
      super();
      this.isScanboxPro = isScanboxPro;
   }

   @Override
   public boolean equals(Object other) {
      boolean cmp;
      if (this == other) {
         return true;
      } else if (!(other instanceof PairUpMode)) {
         return false;
      } else {
         PairUpMode otherMode = (PairUpMode) other;
         cmp = this.isScanboxPro == otherMode.isScanboxPro;
         return cmp;
      }
   }

   @Override
   public int hashCode() {
      // Agrees with equals: two modes with the same flag get the same hash.
      return Boolean.hashCode(this.isScanboxPro);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("PairUp(isScanboxPro=");
      // The text is built from the prefix, the flag and the closing parenthesis by CommonUtils.
      return CommonUtils.appendBoolAndString(")", builder, this.isScanboxPro);
   }
}
