/*
 * Exposes a patient's upcoming and past appointments as two LiveData. Both are read from the
 * account sync source with the account id passed to the base class and the patient id kept in
 * userId.
 */
package app.viewmodel;

import android.app.Application;

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

import combinators.PairingLambda;
import app.action2.ActionHandler;
import kotlinx.coroutines.flow.Flow;
import app.util3.LiveDataAdapters;
import app.sync.AccountSyncManager;
import app.sync.CombinedFlow;
import app.data.flow.MappedFlow;

public final class AppointmentViewModel extends ConnectedViewModel implements ActionHandler {
    public final androidx.lifecycle.LiveData past;
    public final androidx.lifecycle.LiveData upcoming;
    /** The patient whose appointments are shown (the second id given). */
    public final int userId;

    public AppointmentViewModel(Application application, int i, int i2) {
        super(application, i);
        this.userId = i2;
        Flow upcomingFlow = ((AccountSyncManager) getRemoteSource()).observeUpcoming(i, i2);
        // filterNotNull drops null emissions, so the mapping stage only ever sees values; past
        // below still uses the unfiltered upcomingFlow.
        kotlinx.coroutines.flow.Flow flowOperator = kotlinx.coroutines.flow.FlowKt.filterNotNull(upcomingFlow);
        this.upcoming = LiveDataAdapters.asLiveData(new MappedFlow(flowOperator, 20), new AppointmentErrorHandler(this, 0));
        Flow pastFlow = ((AccountSyncManager) getRemoteSource()).observePast(i, i2);
        PairingLambda pairingLambda = new PairingLambda(3, 4, null);
        // past is built from the unfiltered upcoming flow and the past flow through the pairing
        // lambda. Each LiveData gets its own AppointmentErrorHandler, index 0 for upcoming and 1
        // for past.
        this.past = LiveDataAdapters.asLiveData(new CombinedFlow(upcomingFlow, pastFlow, pairingLambda, 1), new AppointmentErrorHandler(this, 1));
    }
}
