package switcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.action2.DialogEvent
import app.action2.GoToHome
import app.action2.ShowSwitchUserDialog
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import presentation.LoginEvent

/*
 * The account switcher's side of a connected view model: its events (UserSwitcher observes them
 * through UserSwitcherHelper) and the calls that start them.
 */

/** The switcher events among the view model's events (the accounts dialog, login, account and patient lists). */
val ConnectedViewModel.eventLiveData2: LiveData<DialogEvent>
    get() = MediatorLiveData<DialogEvent>().apply {
        addSource(eventLiveData) { event -> if (event is DialogEvent) value = event }
    }

/**
 * Opens the account switcher: the profiles [ConnectedViewModel.loadRecords] lists, with the row
 * that adds an account when [allowAddUser] is set.
 */
fun ConnectedViewModel.showAccountSwitcher(allowAddUser: Boolean): Job = viewModelScope.launch {
    postEvent(ShowSwitchUserDialog(loadRecords(), allowAddUser))
}

/** The switcher's add-account row: the sign-in flow opens for another account. */
fun ConnectedViewModel.handleAction(event: GoToHome) {
    postEvent(LoginEvent)
}
