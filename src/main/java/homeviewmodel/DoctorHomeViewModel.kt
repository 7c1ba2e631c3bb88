package homeviewmodel

import analytics.AnalyticsEventTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.AccountLocalRepository
import app.domain.user.MigrationFlagModel
import app.preferences.PreferenceStorage
import app.storage.CancelResult
import app.sync.DashboardSyncModule
import appbar.AppBarState
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import counters.HomeCounters
import homeevents.HomeEvent
import homeevents.RefreshFinished
import homeevents.RefreshStarted
import homeevents.ShowAutomaticLogoutDialog
import homeevents.ShowErrorBanner
import homeevents.ShowReleaseNotes
import homeevents.ShowWarningBanner
import homeevents.SimpleHomeEvent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import preferences.LogoutFlag

/**
 * View model of the doctor dashboard (app.home.HomeFragment) of account [accountId]: the three
 * counts of the dashboard table (messages, additional scans, notifications), the app bar's name and
 * picture, and the screen's events. refresh() reloads the counts from the backend.
 */
class DoctorHomeViewModel(application: Application, accountId: Int) : ConnectedViewModel(application, accountId) {

    val tracker = DoctorHomeTracker(kodein.instance<AnalyticsEventTracker>())

    private val dashboardSync: DashboardSyncModule = kodein.instance()

    /** The account preferences, where the automatic logout flags are kept. */
    val preferenceStore: PreferenceStorage = kodein.instance<AccountLocalRepository>().accountPreferences

    val session = Session()

    /** The screen's events: HomeEvent values. */
    val events: LiveData<Any> get() = eventLiveData

    /** A missing dashboard row gives three unknown counts, so the cards keep their loaders. */
    val counters: LiveData<HomeCounters> = dashboardSync.observeDashboard(accountId)
        .map { HomeCounters(it?.unreadMessageCount, it?.unreadComfortScanCount, it?.unreadEventCount) }
        .asLiveData()

    /** The signed-in user's full name (the account's phone slot, as the patient list's title), shown in the app bar. */
    val userName: LiveData<String> = sourceLiveData.map { it.phone }

    /** The signed-in account's profile image for the app bar avatar, as the profile screen stores it. */
    val appBarState: LiveData<AppBarState> =
        dataSource.observeAccountWithRefresh(accountId, false).map { AppBarState(it) }.asLiveData()

    init {
        viewModelScope.launch {
            // An automatic logout that was not acknowledged yet is reported first, then the release
            // notes the account has not seen.
            val automaticLogout = preferenceStore.preference("automatic_logout_flag", LogoutFlag.AUTOMATIC_LOGOUT).get() as Boolean
            val proLogout = preferenceStore.preference("automatic_logout_dental_pro_flag", LogoutFlag.AUTOMATIC_LOGOUT_DENTAL_PRO).get() as Boolean
            if (automaticLogout || proLogout) {
                sendEvent(ShowAutomaticLogoutDialog(proLogout))
            } else {
                val notes: List<MigrationFlagModel> = dataSource.getFlags(accountId).filter { flag: MigrationFlagModel -> !flag.hasBeenShown }
                if (notes.isNotEmpty()) {
                    sendEvent(ShowReleaseNotes(ArrayList<MigrationFlagModel>(notes)))
                }
            }
        }
    }

    fun sendEvent(event: HomeEvent) {
        postEvent(event)
    }

    /**
     * Reloads the three counts. A logout answer ends the session; otherwise maintenance shows the
     * warning banner and any other failure the error banner.
     */
    fun refresh() {
        viewModelScope.launch {
            sendEvent(RefreshStarted)
            val account = fetchRecords()
            if (account == null) {
                sendEvent(RefreshFinished)
                return@launch
            }
            val results = listOf(
                dashboardSync.syncAccount(account),
                dashboardSync.syncAccountRetry(account),
                dashboardSync.syncAccountStrict(account),
            )
            sendEvent(RefreshFinished)
            when {
                CancelResult.Logout in results -> onDisconnected()
                CancelResult.Maintenance in results -> sendEvent(ShowWarningBanner)
                CancelResult.Failure in results -> sendEvent(ShowErrorBanner)
            }
        }
    }

    /** The release notes dialog was closed: its notes are stored as shown. */
    fun onReleaseNotesShown(notes: List<MigrationFlagModel>) {
        viewModelScope.launch {
            dataSource.setAccountFlags(accountId, notes)
        }
    }

    /** The automatic logout as the dashboard answers it. */
    inner class Session {
        /** The logout dialog was answered: the event is replaced so it does not show again. */
        fun acknowledgeLogout() {
            sendEvent(SimpleHomeEvent.Idle)
        }
    }
}
