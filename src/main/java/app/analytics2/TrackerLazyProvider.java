/*
 * Resolves one of the tracker's lazy values from the tracker's Kodein container each time it is
 * invoked.
 */
package app.analytics2;

import android.content.Context;

import app.domain.user.ConfigProvider;

import com.github.salomonbrys.kodein.TypeReference;

import kotlin.jvm.functions.Function0;

/**
 * The lazy values of AnalyticsTracker, by index: 0 the app environment, 1 the context.
 */
public final class TrackerLazyProvider implements Function0<Object> {
    public final AnalyticsTracker tracker;
    public final int index;

    public TrackerLazyProvider(AnalyticsTracker tracker, int index) {
        this.tracker = tracker;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Only index 0 gives the ConfigProvider; any other index, not just 1, resolves the
        // Context.
        if (index == 0) {
            // The anonymous TypeReference subclass keeps the generic type at runtime.
            return tracker.kodein.Instance(new TypeReference<ConfigProvider>() {}, null);
        }
        return tracker.kodein.Instance(new TypeReference<Context>() {}, null);
    }
}
