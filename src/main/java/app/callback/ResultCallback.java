package app.callback;

import app.dental.ReviewItem;
import app.tutorial2.ResultBaseTop;
import app.util3.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives start, state, status, item, frame, result, error and release notifications; the list
 * parameters are raw types, but for the loaded items and the result's metadata files.
 */
public interface ResultCallback {

    void onStart2();

    void onStateChanged(int i, boolean flag);

    void onStatusReceived(AnalyticsEvent status);

    void onItemsLoaded(ArrayList<ReviewItem> items);

    void onFrameReady(ResultBaseTop bytes);

    void onError(Throwable error);

    void onResultsReceived(ReviewItem warningItem, List<?> data, List<java.io.File> warningData);

    void onReleased(Throwable exception);

}
