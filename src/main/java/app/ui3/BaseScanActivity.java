/*
 * Scan-screen base activity. It lazily reads a maintenance id through ActivityIntentProvider 0 and
 * builds a UserSwitcher from providers 1 to 4. In onCreate, after the parent, it observes the view
 * model's connectedPatientState and connectedPatientStateFlow with ActivityActionHandler 0 and 1
 * respectively, then binds the switcher. openMaintenance starts MaintenanceActivity carrying that
 * id.
 */
package app.ui3;

import android.content.Intent;
import android.os.Bundle;

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;
import com.h43.jalrarix.ui.maintenance.MaintenanceActivity;

import app.action2.ActionHandler;
import switcher.UserSwitcher;
import app.dispatch6.IntentExtras;
import observers.ObserverWrapper;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseScanActivity extends FilePickerActivity {
    public final Lazy maintenanceId$delegate;
    public final UserSwitcher launchers;

    public BaseScanActivity() {
        super();
        this.maintenanceId$delegate = LazyKt.lazy(
                new ActivityIntentProvider(this, 0)
        );
        this.launchers = new UserSwitcher(
                new ActivityIntentProvider(this, 1),
                new ActivityIntentProvider(this, 2),
                new ActivityIntentProvider(this, 3),
                new ActivityIntentProvider(this, 4)
        );
    }

    /**
     * The first call evaluates provider 0 and the value is cached afterwards.
     */
    public final int getMaintenanceId() {
        return ((Number)maintenanceId$delegate.getValue()).intValue();
    }

    /** The screen's view model (FilePickerActivity.getViewModel()) as the ActionHandler it is. */
    public ActionHandler getViewModel2() {
        return (ActionHandler) getViewModel();
    }

    public void openMaintenance() {
        // Reading the id here forces the lazy value if it has not been read yet.
        int maintenanceId = this.getMaintenanceId();
        IntentExtrasAction block = new IntentExtrasAction(true, null, 0);
        Intent intent = new Intent(this, MaintenanceActivity.class);
        // The id is put on the intent first. The IntentExtrasAction then runs on the same intent
        // before it is started.
        IntentExtras.putMaintenanceId(maintenanceId, intent);
        block.invoke(intent);

        this.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is cast to ConnectedViewModel for the two observations below, so any
        // other view model type throws ClassCastException there.
        super.onCreate(savedInstanceState);
        
        ((ConnectedViewModel)this.getViewModel2()).connectedPatientState
                .observe(this, new ObserverWrapper(new ActivityActionHandler(this, 0)));
        ((ConnectedViewModel)this.getViewModel2()).connectedPatientStateFlow
                .observe(this, new ObserverWrapper(new ActivityActionHandler(this, 1)));
        
        // The switcher is bound last, after both observers are registered.
        this.launchers.bindViewModel(this.getViewModel2(), this);
    }

}
