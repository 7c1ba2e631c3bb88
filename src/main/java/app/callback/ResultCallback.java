package app.callback;

import app.dental.ReviewItem;
import app.milestone.ResultBaseTop;
import app.util3.StatusReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives start, state, status, item, frame, result, error and release notifications; the list
 * parameters are raw types.
 */
public interface ResultCallback {

    void onStart2();

    void onStateChanged(int i, boolean flag);

    void onStatusReceived(StatusReport status);

    void onItemsLoaded(ArrayList items);

    void onFrameReady(ResultBaseTop bytes);

    void onError(Throwable error);

    void onResultsReceived(ReviewItem warningItem, List data, List warningData);

    void onReleased(Throwable exception);

}
