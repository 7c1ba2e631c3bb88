/*
 * Callback interface for the scan and upload lifecycle. It reports start, pause, resume, progress,
 * loaded items, source opening, cancellation, failure with a message, and finish. It imposes no
 * call order itself.
 */
package app.storage;

import app.capture.ScanTask;
import app.capture.UploadItem;

import java.util.ArrayList;

public interface ScanListener {
   void onSourceOpened(ScanTask task, UploadItem item);

   void onItemsLoaded(ArrayList items);

   void onCancelled();

   void onFinished();

   void onPaused();

   void onProgressChanged(int progress);

   void onFailed(String message);

   void onResumed();

   void onStarted();
}
