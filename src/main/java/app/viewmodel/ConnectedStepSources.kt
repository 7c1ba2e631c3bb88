package app.viewmodel

import app.errors.ErrorReporter
import app.model.Patient3
import app.storage.CancelResult
import app.sync.AccountManager
import app.sync.EventSyncRepository
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

// The names that the view models' own steps in this package (DoctorInfoLogger, ConnectedModelLoader,
// ReportSubmitContinuation, ScanCenterLoadContinuation, ResolveOrdinalCoroutine) read.

/** The view model a step runs for: a connected one (its signed-in account, logger and events). */
typealias ViewModelOwner = ConnectedViewModel

/** The scan center's view model, under this package's name. */
typealias AdditionalScanCenterViewModel = com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel

/** The signed-in accounts' store ([ConnectedViewModel.dataSource]), which updates an account's info. */
val ConnectedViewModel.accountRepository: AccountManager
    get() = dataSource

/**
 * The account's info read again from the server and stored (AccountManager.refreshAccountInfo):
 * Success, or Logout / Maintenance / Failure as the request answered.
 */
suspend fun AccountManager.applyAccountUpdate(account: Patient3): CancelResult = refreshAccountInfo(account)

/** The signed-in account of the view model as stored now; null once it is signed out. */
suspend fun ConnectedViewModel.loadAccount(): Patient3? = fetchRecords()

/** Where a step reports an error it caught ([ConnectedViewModel.cacheRepository]). */
val ConnectedViewModel.errorReporter: ErrorReporter
    get() = cacheRepository

/** The events' repository of the scan gallery, which marks an event reviewed (retrySend). */
val ScanDetailGalleryViewModel.dataRepository: EventSyncRepository
    get() = kodein.instance()

/** The signed-in account of the view model as stored now (the patient a step runs for); null once signed out. */
suspend fun ConnectedViewModel.currentPatient(): Patient3? = fetchRecords()

/** The signed-in account of the view model as stored now; null once it is signed out. */
suspend fun ConnectedViewModel.loadCurrentPatient(): Patient3? = fetchRecords()

/** The signed-in accounts' store ([ConnectedViewModel.dataSource]), which runs a call for one account (withAccount). */
val ConnectedViewModel.accountManager: AccountManager
    get() = dataSource

/**
 * A call's result handled with no callbacks, as handleAction$default passes it: Logout tells the
 * screen the session ended, Maintenance that the backend is closed, other results do nothing.
 */
fun AccountProfileViewModel.handleAction(result: CancelResult) = handleAction(result, null, null)

/** The session ended: the screen leaves for the sign-in ([ConnectedViewModel.onDisconnected]). */
fun ConnectedViewModel.logout() = onDisconnected()

/** The events' repository of the doctor's scan detail (its userInfoDao), which marks an event reviewed. */
val ScanDetailDoctorViewModel.eventSyncRepository: EventSyncRepository
    get() = userInfoDao

/** The backend answered Maintenance: the screen is told it is closed for now ([ConnectedViewModel.startDownload]). */
fun ScanDetailDoctorViewModel.refresh() = startDownload()
