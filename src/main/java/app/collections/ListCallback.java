/*
 * Callback with three hooks, each handed a raw List: loaded data, failure and cancellation.
 */
package app.collections;

import java.util.List;

public interface ListCallback {
    void onLoaded(List data);
    void onFailed(final List error);
    void onCancelled(List data);
}
