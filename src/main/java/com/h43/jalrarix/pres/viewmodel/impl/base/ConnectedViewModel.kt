package com.h43.jalrarix.pres.viewmodel.impl.base

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action2.ActionHandler
import app.model.AccountSource
import app.model.Patient2
import app.model.Patient3
import app.sync.AccountManager
import app.sync.AccountSyncManager
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.asLiveData
import java.io.File

/**
 * A view model bound to one signed-in account: [accountId] keys every repository call it makes.
 * Calls that find the session ended ([app.storage.CancelResult.Logout]) or the backend in
 * maintenance ([app.storage.CancelResult.Maintenance]) report it through [startUpload] and
 * [startDownload]; the screen (BaseScanActivity) observes both signals.
 */
abstract class ConnectedViewModel(application: Application, @JvmField val accountId: Int) : FilePickerViewModel(application), ActionHandler {

    /** The signed-in accounts: their records, files and sessions. */
    val dataSource: AccountManager = kodein.instance()

    /** The patients of the signed-in accounts and their scans. */
    val remoteSource: AccountSyncManager = kodein.instance()

    /** Where the screens' flows report the errors they catch. */
    val cacheRepository: CrashlyticsWrapper = kodein.instance()

    private val sessionEnded = MutableLiveData<Unit>()
    private val maintenance = MutableLiveData<Unit>()

    /** Fires each time a call of this view model finds the session ended. */
    @JvmField
    val connectedPatientState: LiveData<Unit> = sessionEnded

    /** Fires each time a call of this view model finds the backend in maintenance. */
    @JvmField
    val connectedPatientStateFlow: LiveData<Unit> = maintenance

    /** The account of [accountId] as it changes; null once it is signed out. */
    @JvmField
    val patientFlow: Flow<Patient3?> = dataSource.observeAccount(accountId)

    /**
     * The signed-in account of [patientFlow] shared in this view model's scope, the latest one
     * replayed to each screen flow built on it (their steps take it as an account: a signed-out
     * account is no value here, the session's end reaches the screen through [connectedPatientState]).
     */
    @JvmField
    val sessionState: SharedFlow<Patient3> = patientFlow.filterNotNull().shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    init {
        // The account signed out (AccountManager announces each removed account's id, as the
        // presenters' ConnectedPresenter reads it): the screen is told the session ended and leaves
        // for the sign-in; another account's id is ignored.
        viewModelScope.launch {
            dataSource.accountIdFlow.collect { id -> if (id == accountId) onDisconnected() }
        }
    }

    /** The signed-in account of [accountId] for the screen to observe; nothing is delivered once it is signed out. */
    val sourceLiveData: LiveData<Patient3> = patientFlow.filterNotNull().asLiveData()

    /** The signed-in account whose session the calls of this view model use; null when signed out. */
    suspend fun currentSession(): Patient3? = fetchRecords()

    /** A call answered Logout (its status ordinal 2): the screen is told the session ended. */
    fun onDisconnected() {
        startUpload()
    }

    /**
     * Marks the session of [accountId] as connected or not; a disconnected session is reported to
     * the screen like a call answered Logout ([onDisconnected]): the screen leaves for the sign-in.
     */
    fun setConnected(connected: Boolean) {
        if (!connected) onDisconnected()
    }

    /** A call answered Maintenance (its status ordinal 3): the backend is closed for now. */
    fun onAccessRevoked() {
        startDownload()
    }

    /** The account of [accountId] as stored now; null once it is signed out. */
    suspend fun fetchRecords(): Patient3? = dataSource.observeAccount(accountId).first()

    /** The signed-in account whose session the screens' calls use; null once signed out. */
    suspend fun loadDoctor(): Patient3? = fetchRecords()

    /** A call answered Logout: the session is over. */
    fun startUpload() {
        sessionEnded.postValue(Unit)
    }

    /** A call answered Maintenance. */
    fun startDownload() {
        maintenance.postValue(Unit)
    }

    /** Where a file picked on this screen is kept; this screen keeps none (MonitoringViewModel does). */
    override suspend fun awaitFile(): File? = null

    /**
     * The profiles the account switcher offers for this account. Only guardians have linked
     * profiles (MonitoringViewModel lists them); other accounts have none.
     */
    open suspend fun loadRecords(): List<Patient2> = emptyList()

    /** An account source picked on this screen goes to the screen as an event. */
    override fun handle(source: AccountSource) {
        postEvent(source)
    }
}
