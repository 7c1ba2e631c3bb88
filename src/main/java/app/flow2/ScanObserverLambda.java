/*
 * Wires a patient's scans to the history screen for a ScanHistoryPresenter. The store's repository
 * provides a flow of scans for the patient identity. Null emissions are dropped, each new value
 * restarts a FlowLambda transform, and the result becomes LiveData observed with the presenter's
 * activity as lifecycle owner. The body has no suspension point, so invoke runs it and returns
 * Unit.
 */
package app.flow2;

import app.di.Scrollable;
import app.message.ui.ObserverFunctionAdapter;
import app.storage.FlowLambda;
import app.storage.PreviousScanStoreImpl;
import app.sync.AccountSyncManager;
import app.ui3.BaseActivity2;
import app.util3.LiveDataAdapters;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class ScanObserverLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ScanHistoryPresenter this$0;

    public ScanObserverLambda(ScanHistoryPresenter $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ScanHistoryPresenter presenter = this.this$0;
        PreviousScanStoreImpl store = presenter.dataSource;
        // The repository must be an AccountSyncManager, otherwise this cast throws.
        Flow scans = ((AccountSyncManager) store.repository).observeScans(presenter.patientIdentity);
        // The scan flow is transformed and mapped through the store before conversion.
        // ScanObserver kind 0 goes into asLiveData, and kind 1 observes the resulting LiveData.
        androidx.lifecycle.LiveData liveData = LiveDataAdapters.asLiveData(kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.filterNotNull(scans), new FlowLambda(null, store, 0)), new HistoryListCallback(presenter, 0));
        // Using the activity as owner ties the observation to its lifecycle, so LiveData stops
        // delivering once that activity is destroyed.
        BaseActivity2 owner = (BaseActivity2) (Scrollable) presenter.scope;
        HistoryListCallback observer = new HistoryListCallback(presenter, 1);
        liveData.observe(owner, new ObserverFunctionAdapter(observer, 19));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy needs only the presenter; the scope value passed in is not kept.
        return new ScanObserverLambda(this.this$0, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ScanObserverLambda lambda = (ScanObserverLambda) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
