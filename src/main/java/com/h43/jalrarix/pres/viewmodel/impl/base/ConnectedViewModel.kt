package com.h43.jalrarix.pres.viewmodel.impl.base

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action2.ActionHandler
import app.model.AccountSource

/**
 * A view model bound to one signed-in account: [accountId] keys every repository call it makes.
 * Calls that find the session ended ([app.storage.CancelResult.Logout]) or the backend in
 * maintenance ([app.storage.CancelResult.Maintenance]) report it through [startUpload] and
 * [startDownload]; the screen (BaseScanActivity) observes both signals.
 */
abstract class ConnectedViewModel(application: Application, @JvmField val accountId: Int) : BaseViewModel(application), ActionHandler {

    private val sessionEnded = MutableLiveData<Unit>()
    private val maintenance = MutableLiveData<Unit>()

    /** Fires each time a call of this view model finds the session ended. */
    val connectedPatientState: LiveData<Unit> get() = sessionEnded

    /** Fires each time a call of this view model finds the backend in maintenance. */
    val connectedPatientStateFlow: LiveData<Unit> get() = maintenance

    /** A call answered Logout: the session is over. */
    fun startUpload() {
        sessionEnded.postValue(Unit)
    }

    /** A call answered Maintenance. */
    fun startDownload() {
        maintenance.postValue(Unit)
    }

    /** An account source picked on this screen goes to the screen as an event. */
    override fun handle(source: AccountSource) {
        postEvent(source)
    }
}
