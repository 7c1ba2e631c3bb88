/*
 * Base activity that lazily reads a maintenance id and builds a UserSwitcher from four
 * ActivityArgumentProvider instances. In onCreate, after the parent runs, it binds the switcher to
 * the view model returned by provideViewModel. That hook returns null here, so nothing is bound
 * unless a subclass overrides it. getViewModel returns the same hook's result.
 */
package app.ui3;

import android.os.Bundle;

import app.action2.ActionHandler;
import app.action2.Listener;
import switcher.UserSwitcher;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseConnectedActivity extends BaseActivity2 {
    public final Lazy maintenanceId$delegate;
    public final UserSwitcher launchers;

    public ActionHandler provideViewModel() {
        return null;
    }

    @Override
    public Listener getViewModel() {
        return this.provideViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null view model skips binding, which is what the default provideViewModel yields.
        ActionHandler provided = this.provideViewModel();
        if (provided != null) {
            this.launchers.bindViewModel(provided, this);
        }

    }

    public final int getMaintenanceId() {
        // The first call evaluates provider 0 and later calls reuse that value. A value that is
        // not a Number throws ClassCastException.
        return ((Number) this.maintenanceId$delegate.getValue()).intValue();
    }

    public BaseConnectedActivity() {
        super();
        // Provider kind 0 feeds the lazy id, and kinds 1 to 4 feed the switcher in that order.
        this.maintenanceId$delegate = LazyKt.lazy(
                new ActivityArgumentProvider(this, 0));
        this.launchers = new UserSwitcher(
                new ActivityArgumentProvider(this, 1),
                new ActivityArgumentProvider(this, 2),
                new ActivityArgumentProvider(this, 3),
                new ActivityArgumentProvider(this, 4)
        );
    }
}
