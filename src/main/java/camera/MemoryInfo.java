/*
 * A value object for a memory snapshot: total and available megabytes plus the low-memory flag.
 * equals compares all three fields.
 */
package camera;

import app.util3.CommonUtils;

public final class MemoryInfo {
   public final long totalInMB;
   public final long availableInMB;
   public final boolean lowMemory;

   public MemoryInfo(long totalInMB, long availableInMB, boolean lowMemory) {
      this.totalInMB = totalInMB;
      this.availableInMB = availableInMB;
      this.lowMemory = lowMemory;
   }

   @Override
   public final String toString() {
      // Produces text such as Memory(totalInMB=4096, availableInMB=1200, lowMemory=false).
      StringBuilder builder = new StringBuilder("Memory(totalInMB=");
      builder.append(this.totalInMB);
      builder.append(", availableInMB=");
      builder.append(this.availableInMB);
      builder.append(", lowMemory=");
      builder.append(this.lowMemory);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final int hashCode() {
      // The hash starts with totalInMB times 31, folds in availableInMB through
      // CommonUtils.hashCombineLong, then adds the hash of the flag, so equal objects hash alike.
      int result = Long.hashCode(this.totalInMB) * 31;
      int combined = CommonUtils.hashCombineLong(this.availableInMB, result, 31);
      return Boolean.hashCode(this.lowMemory) + combined;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MemoryInfo)) {
         return false;
      } else {
         MemoryInfo that = (MemoryInfo) other;
         if (this.totalInMB != that.totalInMB) {
            return false;
         } else if (this.availableInMB != that.availableInMB) {
            return false;
         } else {
            return this.lowMemory == that.lowMemory;
         }
      }
   }
}
