// Stand-in for the analytics service client's listener registry (see AnalyticsClient).
package app.analytics.listeners;

import app.analytics.client.AnalyticsClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerHolder {
    public static final List<AnalyticsClient> listeners = new CopyOnWriteArrayList<>();

    private ListenerHolder() {
    }
}
