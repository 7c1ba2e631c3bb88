// Stand-in for the analytics service client (the service cannot be reached here): each tracked
// event goes to the registered listeners, which write it to Logcat.
package app.analytics.client;

import android.content.Context;
import android.util.Log;

import app.analytics.listeners.ListenerHolder;

import java.util.Collections;
import java.util.Map;

public final class AnalyticsClient {
    public static final Object lock = new Object();
    public static volatile AnalyticsClient instance;

    public AnalyticsClient(Context context) {
    }

    public AnalyticsClient() {
    }

    public static void track(String event, Map<String, ?> params) {
        for (AnalyticsClient listener : ListenerHolder.listeners) {
            listener.onEvent(event, params);
        }
    }

    public static void setProperty(String key, String value) {
        track("property", Collections.singletonMap(key, value));
    }

    public static void screen(String name) {
        track("screen", Collections.singletonMap("name", name));
    }

    public void onEvent(String event, Map<String, ?> params) {
        Log.i("Analytics", event + " " + params);
    }
}
