/*
 * Copies six values from a ScanPermissionsController into typed Long fields.
 */
package app.dispatch6;

import app.scan.ui3.ScanPermissionsController;

public final class LongValueHolder {
   public final Long firstValue;
   public final Long secondValue;
   public final Long thirdValue;
   public final Long fourthValue;
   public final Long fifthValue;
   public final Long sixthValue;

   public LongValueHolder(ScanPermissionsController source) {
      // Each cast fails with ClassCastException if a source value is not a Long; null values pass
      // through.
      this.firstValue = (Long)source.first;
      this.secondValue = (Long)source.second;
      this.thirdValue = (Long)source.third;
      this.fourthValue = (Long)source.fourth;
      this.fifthValue = (Long)source.fifth;
      this.sixthValue = (Long)source.sixth;
   }
}
