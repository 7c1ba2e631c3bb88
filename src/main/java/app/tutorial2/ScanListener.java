/*
 * Callback interface for reporting scan item lists, results, lifecycle transitions, progress
 * events and errors. It has no default methods, so every implementer must supply all of them.
 */
package app.tutorial2;

import app.dental.Scan;
import app.dental.ReviewItem;
import app.util3.AnalyticsEvent;

import java.util.ArrayList;

public interface ScanListener {
    void onItemsReady(ArrayList<ReviewItem> items);

    void onResult(BaseResult result, Scan scan, boolean partial, boolean save);

    void onScanUpdated(Scan scan);

    void onView(TimedEventBase composeHostView);

    void onStateChanged(AnalyticsEvent scanProgress);

    void onProgress(AnalyticsEvent scanProgress);

    void onError(Throwable th);

    void onPaused();

    void onResumed();

    void onScanStarted();

    void onScanCancelled();

    void onScanFinished();

    void stop();
}
