/*
 * Follows activity lifecycle callbacks to record the resumed activity and count how many
 * activities are started. When that count falls back to zero, it launches an ItemBatchProcessor
 * for the listener on the IO dispatcher. Creation, save-state and destroy callbacks do nothing.
 */
package app.tooth.support;

import app.sync.ApplicationEventHandler;
import app.sync.ItemBatchProcessor;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public final ApplicationEventHandler listener;
    public int startedCount = 0;

    public Activity resumedActivity;

    public ForegroundTracker(final ApplicationEventHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        this.startedCount += 1;
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        this.resumedActivity = activity;
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        // Clears the field only when the paused activity is the recorded one, so a pause of some
        // other activity keeps the current record.
        if (this.resumedActivity != null && this.resumedActivity == activity) {
            this.resumedActivity = null;
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        this.startedCount -= 1;
        // If no activities are started any more, the app has gone to the background.
        if (this.startedCount == 0) {
            // With a null listener nothing is launched, though the count still drops.
            if (this.listener != null) {
                // Each return to zero builds a new processor and runs it on Dispatchers.IO.
                CoroutineLauncher.launch(Dispatchers.getIO(), (scope, continuation) -> new ItemBatchProcessor(listener).process(continuation));
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
