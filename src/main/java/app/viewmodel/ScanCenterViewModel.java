/*
 * Handles the options picked on the scan center for an account. The constructor launches
 * ScanInfoLoadContinuation in the view model scope. select forwards to handleAction, which tracks
 * the option in analytics and then posts a ChoiceSelectedEvent carrying the raw value.
 */
package app.viewmodel;

import android.app.Application;

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

import analytics.Analytics;
import analytics.AnalyticsEventTracker;
import com.github.salomonbrys.kodein.TypeReference;
import app.action2.ActionHandler;
import app.scan.ui3.IntHasher;
import screens.ChoiceSelectedEvent;

public final class ScanCenterViewModel extends ConnectedViewModel implements ActionHandler {
    /** Where the options picked on the scan center are tracked. */
    public final Analytics analytics = new Analytics((AnalyticsEventTracker) getKodein().Instance(new TypeReference<AnalyticsEventTracker>() {}, null));

    public ScanCenterViewModel(Application application, int i) {
        super(application, i);
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanInfoLoadContinuation(this, null));
    }

    public final void handleAction(int i) {
        // IntHasher.ordinal results 0, 1 and 2 pick the first, second and third tracking call. Any
        // other result tracks nothing, and the event below is posted either way.
        int j = IntHasher.ordinal(i);
        Analytics analytics = this.analytics;
        if (j != 0) {
            if (j != 1) {
                if (j == 2) {
                    analytics.trackThirdChoice();
                }
            } else {
                analytics.trackSecondChoice();
            }
        } else {
            analytics.trackFirstChoice();
        }
        postEvent(new ChoiceSelectedEvent(i));
    }

    public final void select(int i) {
        // getClass throws NullPointerException if getLogger returns null, before any tracking
        // happens.
        getLogger().getClass();
        handleAction(i);
    }
}
