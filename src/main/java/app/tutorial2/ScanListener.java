package app.tutorial2;

import app.dental.Scan;
import app.util3.ScanProgress;

import java.util.ArrayList;

/**
 * The interface has no default methods, so every implementer must supply all thirteen callbacks,
 * including stop.
 */
public interface ScanListener {
    void onItemsReady(ArrayList items);

    void onResult(BaseResult result, Scan scan, boolean partial, boolean save);

    void onScanUpdated(Scan scan);

    void onView(ComposeHostView composeHostView);

    void onStateChanged(ScanProgress scanProgress);

    void onProgress(ScanProgress scanProgress);

    void onError(Throwable th);

    void onPaused();

    void onResumed();

    void onScanStarted();

    void onScanCancelled();

    void onScanFinished();

    void stop();
}
