/*
 * Pairs a Scan with its ScanTask. Both are passed to ScanRecord and also kept in fields here,
 * which getScan and getRecord return. The constructor takes the scan first and the task second.
 */
package app.storage;

import app.capture.Scan;
import app.capture.ScanTask;

public class RequestHolder extends ScanRecord {
   public final ScanTask task;
   public final Scan scan;

   public RequestHolder(Scan scan, ScanTask task) {
      super(scan, task);
      this.task = task;
      this.scan = scan;
   }

   @Override
   public final Scan getScan() {
      return this.scan;
   }

   @Override
   public final ScanTask getRecord() {
      return this.task;
   }
}
