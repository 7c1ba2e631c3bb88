/*
 * Backs a list of the account's patients. On creation it posts BackState, starts SyncItems in
 * viewModelScope, and exposes observeAccountPatients for accountId, mapped through MappingFlow2,
 * as itemsState.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.action2.ActionHandler;
import app.events.BackState;
import app.model.PatientIdentity;
import app.account.MappingFlow2;
import app.viewmodel2.MonitoringViewModel;

public final class ItemListViewModel extends MonitoringViewModel implements ActionHandler {
    public final LiveData itemsState;

    public ItemListViewModel(Application application, PatientIdentity patientIdentity) {
        super(application, patientIdentity);
        // Posted from the constructor, before the sync job is launched.
        postEvent(BackState.INSTANCE);
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SyncItemsKt.SyncItems(this, continuation));
        // distinctUntilChanged drops an emission that equals the one before, so an unchanged list
        // does not reach observers again. asLiveData collects only while the LiveData is observed.
        itemsState = androidx.lifecycle.FlowLiveDataConversions.asLiveData(
                kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new MappingFlow2(getDataSource().observeAccountPatients(accountId), 10, this)));
    }
}
