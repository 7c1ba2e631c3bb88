package app.storage;

import app.capture.Scan;
import app.capture.ScanTask;

/**
 * Final subclass of RequestHolder that only forwards scan and task to it.
 */
public final class RequestHolderImpl extends RequestHolder {
   public RequestHolderImpl(Scan scan, ScanTask task) {
      super(scan, task);
   }
}
