/*
 * Handles a clinic account's patients: it turns server answers into local patient rows, keeps
 * those rows and the patients' folders in step, runs the patient's remote calls with its account's
 * session and maps each API failure onto the small result enums the screens switch on. Most
 * key-based actions first resolve the key through fetchPatient, which reads an account's own
 * record from the account and any other patient from the local patient rows, and they return a
 * failure value when nothing is found. Writes go through localStore and the appointment store's
 * tasks on their own dispatchers, while reads are exposed as flows over the stored rows. Shared
 * state is refreshRequests, which lets callers push a patient's flow to emit again, and the
 * startSync mutex that orders clearing rows against a planning insert.
 */
package app.sync

import app.sync.AccountManager
import app.tooth.support.ToothSortingModule as ScanTypeMapper
import app.appointment.model.Appointment
import app.storage.AccessMode as FileAccess
import app.storage.FileStore
import app.storage.InitiateResult as InitiationResult
import app.account.PatientRecordLoader
import app.model.PatientIdentity
import app.storage.StorageConfig
import app.storage.CancelResult as RequestResult
import app.storage.EmptyContent as ScanStateEmpty
import app.storage.ScanRecord as ScanStatePending
import app.storage.Scheduled as ScanStateReady
import app.storage.SlotResult as SlotsResult
import business.SyncResult
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import config.AppBuild
import app.equipment.Equipment as ScanHardware
import app.logging.ClinicLoggerFactory as LoggerFactory
import app.domain.user.Failure as ApiFailure
import app.domain.user.UploadResponse as ApiResult
import app.domain.user.Success as ApiSuccess
import app.domain.user.ConflictError as ConflictException
import app.domain.user.ConflictError as AlreadyBookedException
import app.domain.user.PaymentRequiredError as InsufficientCreditException
import app.appointment.model.AppointmentSlot
import app.storage.BookingResult
import app.domain.user.ForbiddenError as ForbiddenException
import app.domain.user.ServiceUnavailableError as MaintenanceException
import app.domain.user.NotFoundError as NoAppointmentException
import app.domain.user.NotFoundError as NotFoundException
import app.domain.user.PreviousScan
import app.account.getPreviousScans
import app.domain.user.ConfigProvider as Settings
import app.domain.user.UnauthorizedError as UnauthorizedException
import dto.PatientDto
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.logging.ClinicLogger as Logger
import mapping.MonitoringMapper
import app.model.Patient3 as Account
import app.model.LocalImage as LocalPicture
import app.model.Patient
import app.model.PatientIdentity as PatientKey
import app.model.PatientList
import app.model.PatientAccount as PatientReference
import app.auth2.PatientsPageLoader
import app.auth2.PatientLoader
import app.auth2.PatientDetailLoader
import app.auth2.ConnectedApiRepository
import app.auth2.FetchByPath
import app.auth2.FetchRecordDetails
import app.auth2.AccountApiCall
import app.auth2.PatientFetcher
import app.auth2.appointmentDetailsContinuation
import app.auth2.appointmentInfoContinuation
import app.auth2.fetchAppointments
import app.account.PatientSaveCoroutine
import app.doctor2.PatientV2
import app.capture.Anchor
import app.model.ImageInfo as Picture
import app.model.RemoteImage as RemotePicture
import model.ScanSettings
import app.account.PatientLocalRepository as LocalStore
import app.account.AppointmentLocalStore
import app.account.ClearAppointmentsTask
import app.account.DeleteAppointmentTask
import app.account.InsertSlotsTask
import app.account.MapAndSaveAppointmentsTask
import app.account.ReplaceAppointmentsTask
import kotlinx.coroutines.CoroutineScope
import app.sync.ScanStore
import app.sync.ScanStore as ScanRemote
import profile.PatientProfile
import app.auth2.FileRepository as NetworkClient
import app.auth2.PatientRepository as RemoteSync
import app.capture.Hybrid as CameraShot
import app.capture.Photo as PhotoShot
import app.capture.ScanType as ScanKind
import app.capture.ScanModeConfig
import app.capture.ProtocolVersion as ScanVersion
import app.capture.Box as ScanboxShot
import com.h43.jalrarix.net.UploadFacade as PatientApi
import app.auth2.PatientRepository
import app.account.AccountLocalRepository
import app.auth2.resendCoroutine
import app.auth2.sendVersionCoroutine
import app.settings2.DeviceSettings as PreferenceSettings
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.CancellationException

/**
 * Every collaborator is pulled from kodein when the manager is built, so each one needs a binding.
 * overrides maps a product name (or PHOTO_FULL) to the list of hardware offered for it, and
 * refreshRecord reads it through availableHardware.
 */
class AccountSyncManager(override val kodein: Kodein, private val overrides: Map<*, *>) : KodeinAware, StorageConfig {

    /**
     * Always None, so the first branch of the hardware choice in refreshRecord is never taken and
     * the single-hardware rule alone can pick a device.
     */
    private val dataSource = ScanHardware.None

    val accountStore: AccountManager = kodein.instance()
    private val logger: Logger = LoggerFactory.create(this)
    private val scanStore: ScanStore = kodein.instance()
    val recordStore: AppointmentLocalStore = kodein.instance()
    /**
     * The private PatientApi helpers below cast this instance to ConnectedApiRepository, so the
     * bound object must also be one, or each of those calls fails with a ClassCastException.
     */
    val syncExecutor: PatientApi = kodein.instance()
    private val patientApi: PatientRepository = kodein.instance()
    private val connectedApi: ConnectedApiRepository = kodein.instance()
    private val scanRemote: ScanRemote = kodein.instance()
    val localStore: LocalStore = kodein.instance()
    private val remoteSync: RemoteSync = kodein.instance()
    val fileStore: FileStore = kodein.instance()
    val settings: Settings = kodein.instance()
    private val scanTypeMapper: ScanTypeMapper = kodein.instance()
    private val reminderStore: profile.PatientProfileStore = kodein.instance()
    /**
     * Within this class it serves downloadFile.
     */
    private val networkClient: NetworkClient = kodein.instance()
    /**
     * Backs both the per-patient previous_scan reads (observePreviousScans) and the published scan
     * reads of publishedScans.
     */
    private val previousScanStore: app.account.PreviousScanLocalRepositoryImpl = kodein.instance()

    // One refresh stream per non-owner patient
    val refreshRequests: MutableMap<PatientKey, MutableSharedFlow<Unit>> = LinkedHashMap()

    // Room flowable over "SELECT * FROM account", invalidated by the patient and account tables
    @Suppress("UNCHECKED_CAST")
    private val accountFlow: Flowable<List<Account>> =
        (kodein.instance<AccountLocalRepository>().observeAccounts() as Flowable<List<Account>>).subscribeOn(Schedulers.io())

    /**
     * Builds a Patient from one login DTO, bound to [account]. userId and practice are left null
     * and the practice's name, email and phone are copied flat. profileId takes the account id,
     * legacyId repeats the persistence id, and scan mode, app version, loaded flag and both
     * capability flags get fixed values. The login path converts each DTO this way before
     * inserting them.
     */
    fun fetchRecordDetails(record: PatientDto, account: Account): Patient {
        // Only a remote picture carries a URL, so a DTO whose avatar is of any other kind gives a
        // patient with no avatar.
        val avatar = (record.avatar as? RemotePicture)?.url
        val practice = record.practice
        // ScanSettings is rebuilt positionally from the DTO's settings, with null passed as the
        // seventh argument.
        val settings = record.scanSettings
        return Patient(
            persistenceId = record.persistenceId,
            userId = null,
            firstName = record.firstName,
            backingAccount = account,
            monitoring = MonitoringMapper.map(record.monitoring),
            email = record.email,
            lastName = record.lastName,
            fullName = record.fullName,
            phone = record.phone,
            avatar = avatar,
            practice = null,
            practiceName = practice.name,
            practiceEmail = practice.email,
            practicePhone = practice.phone,
            profileId = account.id,
            scanCount = record.scanCount,
            missedScanCount = record.missedScanCount,
            scanVersion = record.scanVersion,
            scanModeConfig = ScanModeConfig.NONE,
            scanSettings = ScanSettings(
                settings.mode,
                settings.instructions,
                settings.cheekRetractor,
                settings.aligner,
                settings.language,
                settings.country,
                null,
                settings.frequencyDays,
                settings.isRemote,
                settings.isGuided,
                settings.version
            ),
            legacyId = record.persistenceId,
            appVersion = AppBuild.VERSION_CODE,
            isLoaded = true,
            isActive = record.isActive,
            status = record.status,
            createdAt = record.createdAt,
            timezone = record.timezone,
            canScan = true,
            canChat = true,
            deviceProfile = record.deviceProfile,
            isAllowedDirectMessaging = record.isAllowedDirectMessaging
        )
    }

    /**
     * Writes with the flag false; refreshRecord writes the server copy with true.
     */
    suspend fun saveRecord(record: Patient): Patient = localStore.savePatient(record, false)

    /**
     * Goes through updateRecord, so a key with no stored record changes nothing.
     */
    suspend fun deactivatePatient(key: PatientKey) {
        updateRecord(key) { it.copy(isActive = false) }
    }

    /**
     * Loads page [page] of the account's patients with its session. An unknown account or a null
     * page both give an empty list with true as the second argument, while a failed call is not
     * turned into an empty list: getOrThrow throws.
     */
    suspend fun fetchSlot(accountId: Int, page: Int): PatientList {
        val account = accountStore.findAccount(accountId)
        if (account != null) {
            val patients = patientApi.executeRequest(account.kind, PatientsPageLoader(patientApi, page, account)).getOrThrow() as PatientList?
            if (patients != null) return patients
        }
        return PatientList(emptyList(), true)
    }

    /**
     * Reloads the patient from the server, stores it and then repairs the local scan mode and
     * reminder. Steps run in order: save first, so setScanMode and scheduleReminder, which fetch
     * the patient again, work on the refreshed row.
     */
    suspend fun refreshRecord(key: PatientKey) {
        val patient = fetchPatient(key) ?: return
        // getOrThrow makes a failed reload throw here, before anything is stored.
        val refreshed = connectedApi.executeRequest(patient.backingAccount.kind) { auth -> PatientLoader(connectedApi, patient)(auth) as Any }.getOrThrow() as Patient
        val saved = localStore.savePatient(refreshed, true)
        // The mode is taken from the record as it was before the refresh.
        val config = patient.scanModeConfig
        if (!saved.hasFixedScanMode()) {
            val hardware = saved.availableHardware(overrides)
            // A new mode is made only when an old one exists and its equipment is no longer
            // offered. For example, old equipment X with offered [Y] gives ScanModeConfig(Y, same
            // assistance); offered [Y, Z] or an empty list gives None with the same assistance;
            // offered [X, Y] keeps the old mode.
            val newConfig = if (config != null && !hardware.contains(config.equipment)) {
                var selected = ScanHardware.None
                if (dataSource != selected) {
                    selected = dataSource
                } else if (hardware.size == 1) {
                    selected = hardware.single()
                }
                ScanModeConfig(selected, config.assistance)
            } else {
                null
            }
            if (newConfig != null) {
                setScanMode(key, newConfig)
            }
        }
        // Only a patient with no reminder hour on record gets one scheduled.
        if (saved.reminderHour == null) {
            // The preference holds the reminder's time of day in milliseconds, and the settings
            // object must be a PreferenceSettings for this cast to hold.
            val preferences = (settings as PreferenceSettings).preferences.sharedPreferences
            val reminderTime: Long
            if (!preferences.contains("reminderTime")) {
                // Default reminder at 7 o'clock
                reminderTime = 7 * 3600000L
                // The default is written on first use so later reads return the same value.
                val editor = preferences.edit()
                editor.putLong("reminderTime", reminderTime)
                editor.apply()
            } else {
                reminderTime = preferences.getLong("reminderTime", 0L)
            }
            // Milliseconds to whole hours: the default 25,200,000 gives 25,200 seconds and then
            // hour 7; a stored 5,400,000 (an hour and a half) truncates to 1.
            scheduleReminder(key, (reminderTime / 1000 / 3600).toInt())
        }
    }

    /**
     * Runs the scan store's image preparation for the patient. Any result that is not an
     * ApiFailure counts as Success. An unauthorized failure also logs the patient's account out,
     * and every failure returns Failure, as does a missing patient.
     */
    suspend fun cancelAppointment(key: PatientKey): RequestResult {
        val patient = fetchPatient(key) ?: return RequestResult.Failure
        val result = scanRemote.sync(patient)
        if (result !is ApiFailure) return RequestResult.Success
        // Goes through the logger extension below, which records the throwable.
        logger.error(result.error)
        if (result.error !is UnauthorizedException) return RequestResult.Failure
        // The patient is read again so the logout uses the account as it is stored now.
        val current = fetchPatient(key)
        val account = current?.backingAccount
        if (account != null) {
            accountStore.logout(account.accountId)
        }
        return RequestResult.Failure
    }

    // The stored scan [id] of one of the account's patients: the previous_scan rows of each stored
    // patient, as domain scans (StatusMapper, first-scan flag set in order), searched by scan id.
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun previousScan(accountUserId: Int, id: Int): Flow<PreviousScan?> =
        localStore.observeAccountPatients(accountUserId).flatMapLatest { patients ->
            val scans = patients.mapNotNull { it.persistenceId }.map { observePreviousScans(it) }
            // combine over an empty list of flows would emit nothing, so with no stored patients a
            // single null is emitted instead. Otherwise each change of any patient's list re-runs
            // the search; with patients 4 and 9, scan [id] is looked for in patient 4's list
            // first, then in patient 9's.
            if (scans.isEmpty()) flowOf(null)
            else combine(scans) { lists -> lists.asSequence().flatten().firstOrNull { it.id == id } }
        }

    // Published scans of the patient, newest first: the previous_scan_v2 rows that
    // fetchPreviousScans stores (ScanListLoader's published scans) for this account and patient.
    fun publishedScans(accountUserId: Int, patientId: Int): Flow<List<app.domain.user.PreviousScanV2>> =
        previousScanStore.getPreviousScans(accountUserId, patientId).map { scans -> scans.sortedByDescending { it.dueDate } }

    // Published scan [scanId] of the patient, once stored (the doctor's scan detail stores it from
    // the API at its start): the row of publishedScans with that id, again on each change.
    fun publishedScan(accountUserId: Int, patientId: Int, scanId: Int): Flow<app.domain.user.PreviousScanV2> =
        publishedScans(accountUserId, patientId).mapNotNull { scans -> scans.firstOrNull { it.id == scanId } }

    /**
     * The store's rows are treated as domain PreviousScan lists without a runtime check.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observePreviousScans(patientPersistenceId: Int): Flow<List<PreviousScan>> =
        previousScanStore.observePreviousScans(patientPersistenceId) as Flow<List<PreviousScan>>

    // Sends the composer's text for the patient to the practice (the profile's message request,
    // SignedSettingsContinuation) with its account's session.
    suspend fun authenticate(key: PatientKey, value: String?): app.storage.MessageResult {
        // A key with no stored patient fails before any request is made.
        val patient = fetchPatient(key) ?: return app.storage.MessageResult.FAIL
        // A null text is sent as an empty string. The block returns Unit, so only success or the
        // kind of failure matters.
        val result = remoteSync.executeRequest(patient.backingAccount.kind) { auth ->
            app.auth2.SignedSettingsContinuation(remoteSync, patient, value.orEmpty())(auth)
            Unit
        }
        // Maintenance failures give UNAVAILABLE; any other failure, including an unauthorized one,
        // gives FAIL.
        return when {
            result is ApiSuccess -> app.storage.MessageResult.SUCCESS
            // A conflict means the message was already taken into account.
            result is ApiFailure && result.error is ConflictException -> app.storage.MessageResult.ALREADY_AUTHENTICATED
            result is ApiFailure && result.error is MaintenanceException -> app.storage.MessageResult.UNAVAILABLE
            else -> app.storage.MessageResult.FAIL
        }
    }

    /**
     * Rebuilds the current scan's shot list for the chosen capture kind and saves it with the
     * given mode and version. Three candidate lists are derived from the monitoring steps: the
     * secondary steps mapped with level 1, the primary steps mapped with level 2, and a detailed
     * list made by mapping the already mapped primary list again. Nothing is saved when the chosen
     * list or the current scan is missing.
     */
    suspend fun saveScanDevice(key: PatientKey, kind: ScanKind, config: ScanModeConfig?, version: ScanVersion) {
        val patient = fetchPatient(key) ?: return
        val monitoring = patient.monitoring
        val profile = patient.deviceProfile
        val primary = monitoring?.primaryTypes
        // No monitoring or no hybrid steps leaves this list null, and then the detailed list is
        // null too.
        val primaryShots = if (primary != null) scanTypeMapper.map(primary, 2, profile) else null
        val secondary = monitoring?.secondaryTypes
        var shots = if (secondary != null) scanTypeMapper.map(secondary, 1, profile) else null
        // Version2 maps with 5 and every other version with 3.
        val level = if (version == ScanVersion.Version2) 5 else 3
        // A second pass over primaryShots, not over the raw steps, so it starts from their already
        // sorted and cut order.
        val detailedShots = if (primaryShots != null) scanTypeMapper.map(primaryShots, level, profile) else null
        // The choice follows ScanKind's declaration order: the first constant takes the secondary
        // list, the second the primary list, the third the detailed list, and any later one gets
        // nothing. Reordering the enum changes which list is used.
        shots = when (kind.ordinal) {
            0 -> shots
            1 -> primaryShots
            2 -> detailedShots
            else -> null
        }
        // A ready or pending planning state supplies its scan; an empty state or any other state
        // gives none.
        val scan = when (val state = scanRemote.stateOf(key)) {
            is ScanStateReady -> state.scan
            is ScanStateEmpty -> null
            is ScanStatePending -> state.scan
            else -> null
        }
        // Without both a shot list and a scan the planning state is left untouched.
        if (shots != null && scan != null) {
            val images = shots.mapIndexed { index, type ->
                val scanKind = patient.scanKind()
                // Codes starting with "h" become Scanbox shots for Scanbox patients and camera
                // shots otherwise; all other codes become photo shots, and each keeps its list
                // index.
                if (type.startsWith("h")) {
                    if (scanKind == ScanKind.SCANBOX) ScanboxShot(null, null, type, index)
                    else CameraShot(null, null, type, index)
                } else {
                    PhotoShot(null, null, type, index)
                }
            }
            // The new shots replace the scan's steps as a whole, along with its mode and protocol
            // version.
            val updated = scan.copy(images = images, modeConfig = config, version = version)
            scanRemote.saveScan(patient, updated)
        }
    }

    /**
     * Fetches patient [id] for the account and stores it. A conflict falls back to restorePatient,
     * which reads the detail endpoint instead. Maintenance and unauthorized failures map to
     * Maintenance and Logout, and anything else to Failure.
     */
    suspend fun fetchPatient(account: Account, id: Int): RequestResult {
        val result = syncExecutor.fetchPatient(id, account)
        val dto = result.getOrNull()
        if (dto == null) {
            if (result is ApiFailure && result.error is ConflictException) {
                return restorePatient(account, id)
            }
            return when {
                result is ApiFailure && result.error is MaintenanceException -> RequestResult.Maintenance
                result is ApiFailure && result.error is UnauthorizedException -> RequestResult.Logout
                else -> RequestResult.Failure
            }
        }
        // insertPatient casts the value to PatientV2, so the call must yield one.
        localStore.insertPatient(dto)
        return RequestResult.Success
    }

    /**
     * Reads, transforms and writes back one record. A missing record or a transform that returns
     * null writes nothing. A non-null result that is not a Patient fails the cast.
     */
    suspend fun updateRecord(key: PatientKey, transform: (Patient) -> Any?) {
        logger.debug("$key")
        val patient = fetchPatient(key)
        if (patient != null) {
            val updated = transform(patient) as Patient?
            if (updated != null) {
                saveRecord(updated)
            }
        }
    }

    /**
     * Sends the new hour to the server first: getOrThrow throws on failure, so the local hour then
     * stays unchanged. The row is only rewritten when the hour differs, so setting 7 over a stored
     * 7 sends but does not save.
     */
    suspend fun scheduleReminder(key: PatientKey, reminderHour: Int) {
        val patient = fetchPatient(key) ?: return
        val updated = patient.copy(pushNotificationHour = reminderHour)
        patientApi.withDispatcher { resendCoroutine(patientApi, updated, updated.backingAccount.kind) }.getOrThrow()
        val current = patient.pushNotificationHour
        if (current == null || current != reminderHour) {
            saveRecord(updated)
        }
    }

    /**
     * A null config clears the stored mode.
     */
    suspend fun setScanMode(key: PatientKey, config: ScanModeConfig?) {
        updateRecord(key) { it.copy(scanModeConfig = config) }
    }

    /**
     * With [sync] the server gets the version first, and a failed send throws before the local
     * save. Without it only the local row changes.
     */
    suspend fun setScanVersion(key: PatientKey, version: ScanVersion, sync: Boolean) {
        val patient = fetchPatient(key) ?: return
        val updated = patient.copy(scanProcessVersion = version)
        if (sync) {
            patientApi.withDispatcher { sendVersionCoroutine(patientApi, updated, updated.backingAccount.kind) }.getOrThrow()
        }
        saveRecord(updated)
    }

    /** The patient's picture (getAttachment), again each time observeRecords gives the record. */
    fun observeRecordPictures(key: PatientKey, skipInitial: Boolean): Flow<Picture?> =
        observeRecords(key, skipInitial).map { getAttachment(it) }

    /**
     * An account's own key follows the account record and ignores [skipInitial] and refresh
     * requests. For other keys the stored row is combined with a trigger stream, and combine emits
     * only after both have produced a value, so each later row change or refresh re-emits the
     * current patient.
     */
    fun observeRecords(key: PatientKey, skipInitial: Boolean): Flow<Patient> {
        if (key.isSelf) return accountStore.observeAccount(key.accountId).filterNotNull().map { it.toAccount() }
        // Created on first use and kept in the map. The shared flow has no replay, so a refresh
        // emitted while nobody collects is lost.
        val refreshes = refreshRequests.getOrPut(key) { MutableSharedFlow() }.asSharedFlow()
        // With [skipInitial] nothing is emitted until the first refresh request, even if the row
        // already exists.
        val triggers: Flow<Unit> = if (skipInitial) refreshes else flow {
            // The leading Unit lets the first stored row through at once.
            emit(Unit)
            emitAll(refreshes)
        }
        return combine(observeScans(key).filterNotNull(), triggers) { patient, _ -> patient }
    }

    /**
     * True only when the call succeeds. A missing patient or any failure gives false.
     */
    suspend fun cancelBooking(key: PatientKey, appointment: Appointment): Boolean {
        val patient = fetchPatient(key)
        var result: ApiResult? = null
        if (patient != null) {
            result = connectedApi.executeRequest(patient.backingAccount.kind) { auth -> FetchByPath(connectedApi, appointment).run(auth) }
        }
        return result is ApiSuccess
    }

    /**
     * A key with no stored patient gives Logout, not Failure.
     */
    suspend fun cancelScan(key: PatientKey, scan: app.capture.Scan, reason: String): RequestResult {
        val patient = fetchPatient(key) ?: return RequestResult.Logout
        // A blank reason is sent as an empty comment.
        val comment = if (reason.isBlank()) null else reason
        val result = connectedApi.executeRequest(patient.backingAccount.kind) { auth -> FetchRecordDetails(connectedApi, patient, scan, comment ?: "").run(auth) }
        // A conflict means the scan was already canceled.
        return when {
            result is ApiSuccess -> RequestResult.Success
            result is ApiFailure && result.error is MaintenanceException -> RequestResult.Maintenance
            result is ApiFailure && result.error is ConflictException -> RequestResult.AlreadyCanceled
            result is ApiFailure && result.error is UnauthorizedException -> RequestResult.Logout
            else -> RequestResult.Failure
        }
    }

    /**
     * Held by a start sync (SyncCoordinator.markSynced) while it clears the account's patient rows,
     * and by a planning store (ScanStore.ProfileSyncer) from its read of the patient row to its
     * insert: a clear in between made the insert fail (FOREIGN KEY) or dropped the scan just stored.
     */
    internal val startSync = Mutex()

    /**
     * Deletes the account's stored patients and their files, except the account's own patient row.
     * An unknown account does nothing. For account 12 with patients 12, 30 and 31, where 31 is
     * uploading and [onlyIdle] is set, only 30 is removed.
     */
    suspend fun syncAll(accountId: Int, onlyIdle: Boolean) {
        val account = accountStore.findAccount(accountId) ?: return
        // The account's own patient row (a patient account's, see fetchPatient) stays: its scans are stored under it.
        var patients: Collection<Patient> = localStore.getPatients(account).filter { it.userId != accountId }
        if (onlyIdle) {
            // Keep patients whose current scan is not being uploaded
            patients = patients.filter { patient ->
                val scan = scanRemote.fetchScan(PatientKey(patient.userId, accountId))
                // A scan counts as uploading while its capture is in the UPLOADING_STEPS stage;
                // such patients are left out, so their rows and files stay.
                scan?.capture?.uploadState != app.capture.UploadStep.UPLOADING_STEPS
            }
        }
        for (patient in patients) {
            // The avatar file is found by the patient's first name.
            val file = fileStore.getAvatarFile(patient.firstName, FileAccess.DELETE)
            fileStore.deleteFile(file)
            // Files go first, then all chosen rows are deleted in one call.
            fileStore.deletePatientData(patient)
        }
        val ids = patients.map { it.userId }
        localStore.deletePatients(ids, accountId)
    }

    /**
     * A patient already stored under the same user and account keeps its row; only its folder is
     * made sure to exist.
     */
    suspend fun addPatient(patient: Patient) {
        val existing = localStore.findPatient(patient.userId, patient.backingAccount.accountId)
        if (existing != null) {
            fileStore.refreshPatientFiles(patient)
            return
        }
        insertPatients(listOf(patient))
    }

    /**
     * Creates each patient's folder, then stores every patient with notifyEvent set from the
     * notification setting as it is at this moment.
     */
    suspend fun insertPatients(patients: List<Patient>) {
        for (patient in patients) {
            fileStore.refreshPatientFiles(patient)
        }
        val updated = patients.map {
            // Requires the settings object to be a PreferenceSettings.
            it.copy(notifyEvent = (settings as PreferenceSettings).notificationsEnabled)
        }
        localStore.insertPatients(updated)
    }

    /**
     * Saves only a profile whose persistence id and account pair is not yet stored; an existing
     * profile is not updated.
     */
    suspend fun saveProfile(profile: PatientProfile) {
        if (reminderStore.find(profile.persistenceId, profile.accountId) == null) {
            reminderStore.profiles.save(profile)
        }
    }

    /**
     * Downloads [url] with the account's session into [file] and returns whether the file was
     * written. Cancellation is rethrown so the calling coroutine still stops. Any other exception
     * from the request, or a response without a body, gives false.
     */
    suspend fun downloadFile(account: Account, url: String, file: File): Boolean {
        val response = try {
            networkClient.download(account, url, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val input = response?.body ?: return false
        // Both streams are closed even when copying fails, and an exception from the copy itself
        // propagates. The file is overwritten, not appended to.
        input.use {
            FileOutputStream(file).buffered().use { output -> input.copyTo(output) }
            logger.debug(file.name)
        }
        return true
    }

    /**
     * Same result mapping and conflict fallback as fetchPatient(account, id), but the patient is
     * read through fetchInvitedPatient.
     */
    suspend fun uploadBooking(account: Account, id: Int): RequestResult {
        val result = syncExecutor.fetchInvitedPatient(id, account)
        val dto = result.getOrNull()
        if (dto == null) {
            if (result is ApiFailure && result.error is ConflictException) {
                return restorePatient(account, id)
            }
            return when {
                result is ApiFailure && result.error is MaintenanceException -> RequestResult.Maintenance
                result is ApiFailure && result.error is UnauthorizedException -> RequestResult.Logout
                else -> RequestResult.Failure
            }
        }
        localStore.insertPatient(dto)
        return RequestResult.Success
    }

    /**
     * Refreshes the patient's stored appointments. If the list call fails, the stored appointments
     * are deleted and code 2 is returned with the error. Otherwise the next appointment is added;
     * when that call is not found or forbidden, the pending appointment is tried. Everything
     * gathered is saved before the code is chosen. For example, with [past a, upcoming b], next
     * not found and pending not found, [a, b] is saved and the result is (1, null, true).
     */
    suspend fun syncPending(key: PatientKey): SyncResult {
        val patient = fetchPatient(key) ?: return SyncResult(2, null, false)
        // Appointment and slot rows are keyed by the patient's persistence id.
        val userId = patient.persistenceId ?: return SyncResult(2, null, false)
        val appointmentsResult = syncExecutor.fetchAppointments(patient)
        if (appointmentsResult !is ApiSuccess) {
            // Deleting on a failed list keeps no stale appointments.
            withContext(recordStore.dispatcher, DeleteAppointmentTask(recordStore, userId, null) as suspend CoroutineScope.() -> Any?)
            // Any non-success here is taken to be an ApiFailure.
            return SyncResult(2, (appointmentsResult as ApiFailure).error, false)
        }
        // Copied so the next and pending appointments can be added without touching the response
        // list.
        val appointments = ArrayList(appointmentsResult.value as List<Appointment>)
        // Only the fetched list counts toward the upcoming flag; the next or pending appointment
        // added below does not.
        val hasUpcoming = appointments.any { it.isUpcoming }
        val nextResult = syncExecutor.fetchNextAppointment(patient)
        val notFound = nextResult is ApiFailure && nextResult.error is NotFoundException
        val forbidden = nextResult is ApiFailure && nextResult.error is ForbiddenException
        var retryResult: ApiResult? = null
        if (nextResult is ApiSuccess) {
            appointments.add(nextResult.value as Appointment)
        } else if (notFound || forbidden) {
            retryResult = syncExecutor.fetchPendingAppointment(patient)
            if (retryResult is ApiSuccess) {
                appointments.add(retryResult.value as Appointment)
            }
        }
        // Saved whatever the next and pending calls returned.
        withContext(recordStore.dispatcher, MapAndSaveAppointmentsTask(recordStore, userId, appointments, null) as suspend CoroutineScope.() -> Any?)
        // A pending appointment that arrived wins, even when the next call was forbidden, so the
        // result is code 1 rather than 5.
        if (retryResult is ApiSuccess) {
            return SyncResult(1, null, hasUpcoming)
        }
        // A pending call failing for a reason other than not found or forbidden gives code 4 with
        // that error.
        if (retryResult is ApiFailure) {
            val error = retryResult.error
            if (error !is NotFoundException && error !is ForbiddenException) {
                return SyncResult(4, error, hasUpcoming)
            }
        }
        // Otherwise the next call decides: success or not found gives code 1, forbidden gives code
        // 5, and any other failure gives code 3 with its error.
        return when {
            nextResult is ApiSuccess -> SyncResult(1, null, hasUpcoming)
            notFound -> SyncResult(1, null, hasUpcoming)
            forbidden -> SyncResult(5, null, hasUpcoming)
            nextResult is ApiFailure -> SyncResult(3, nextResult.error, hasUpcoming)
            else -> SyncResult(3, null, hasUpcoming)
        }
    }

    /**
     * A local avatar file, found by first name, comes first. Otherwise the remote URL is used with
     * the account's session kind, and a patient with neither has no picture.
     */
    fun getAttachment(patient: Patient): Picture? {
        val file = fileStore.getAvatarFile(patient.firstName, FileAccess.READ)
        return if (file.exists()) {
            LocalPicture(file)
        } else {
            val avatar = patient.avatar
            if (avatar != null) RemotePicture(avatar, patient.backingAccount.kind) else null
        }
    }

    /**
     * Reads the patient's details, stores the row and then saves a profile for it under the
     * account, which saveProfile skips when one exists. Failures map as in fetchPatient, with no
     * further fallback.
     */
    suspend fun restorePatient(account: Account, id: Int): RequestResult {
        val result = syncExecutor.fetchPatientDetails(id, account)
        val dto = result.getOrNull() as PatientV2?
            ?: return when {
                result is ApiFailure && result.error is MaintenanceException -> RequestResult.Maintenance
                result is ApiFailure && result.error is UnauthorizedException -> RequestResult.Logout
                else -> RequestResult.Failure
            }
        // The row is stored before the profile, so a failed profile save leaves the patient
        // stored.
        localStore.insertPatient(dto)
        val avatar = (dto.avatar as? RemotePicture)?.url
        val profile = PatientProfile(
            persistenceId = dto.persistenceId,
            accountId = account.id,
            email = dto.email,
            lastName = dto.lastName,
            fullName = dto.fullName,
            firstName = dto.firstName,
            phone = dto.phone,
            avatarUrl = avatar
        )
        saveProfile(profile)
        return RequestResult.Success
    }

    /**
     * The stored patient of [identity]: an identity whose user is the account itself is the
     * account's own record; any other is the patient row stored under that account.
     */
    suspend fun fetchRecord(identity: PatientIdentity): Patient? {
        // Other patients are read on the store's dispatcher; when no row is found the answer is
        // practiceRecord's.
        if (!identity.isSelf) {
            return withContext(localStore.dispatcher) {
                PatientRecordLoader(localStore, identity.accountUserId, identity.userId).load()
            } ?: practiceRecord(identity.userId, identity.accountUserId)
        }
        // The account's own key resolves through selfRecord.
        return selfRecord(identity.accountUserId)
    }

    /**
     * The key-based actions above start here, so a null from it makes them return their failure
     * value early.
     */
    suspend fun fetchPatient(key: PatientKey): Patient? {
        // Self keys are read from the account itself, and other keys from local patient rows (a
        // practice patient whose row is gone is fetched again, practiceRecord).
        if (!key.isSelf) {
            return localStore.findPatient(key.persistenceId, key.accountId) ?: practiceRecord(key.persistenceId, key.accountId)
        }
        return selfRecord(key.accountId)
    }

    /**
     * A patient account's own patient row: the persistence id that its scans and journal are
     * stored under is that row's. isAvailable stores it at start, and a missing row is stored
     * again the same way; the bare account record is the answer only where none can be had.
     */
    internal suspend fun selfRecord(accountId: Int): Patient? {
        // The stored own row, keyed by the account id as both user and account, wins.
        localStore.findPatient(accountId, accountId)?.let { return it }
        val account = accountStore.findAccount(accountId) ?: return null
        // For a patient account, isAvailable can store the row from the server, and then it is
        // read again. An account of any other kind, or one whose row cannot be had, falls back to
        // the account record itself; an unknown account gives null.
        if (account is PatientReference && isAvailable(account, null)) localStore.findPatient(accountId, accountId)?.let { return it }
        return account.toAccount()
    }

    /**
     * Loads one page of previous scans, stores its records and returns the cursor for the next
     * page. Pass that cursor back to continue; a failed page stores nothing and returns a null
     * cursor with Maintenance, Logout or Failure.
     */
    suspend fun fetchPreviousScans(id: Int, cursor: String?, account: Account): Pair<RequestResult, String?> {
        val result = syncExecutor.fetchPreviousScans(id, cursor, account)
        val page = result.getOrNull()
        if (page == null) {
            val status = when {
                result is ApiFailure && result.error is MaintenanceException -> RequestResult.Maintenance
                result is ApiFailure && result.error is UnauthorizedException -> RequestResult.Logout
                else -> RequestResult.Failure
            }
            return Pair(status, null)
        }
        scanStore.insertRecords(page.records)
        return Pair(RequestResult.Success, page.nextCursor)
    }

    /**
     * A key with no stored patient gives Logout. A conflict means the transfer was already
     * started.
     */
    suspend fun registerDevice(key: PatientKey): InitiationResult {
        val patient = fetchPatient(key) ?: return InitiationResult.Logout
        val result = syncExecutor.initiateTransfer(patient)
        return when {
            result is ApiSuccess -> InitiationResult.Success
            result is ApiFailure && result.error is ConflictException -> InitiationResult.AlreadyInitiate
            result is ApiFailure && result.error is UnauthorizedException -> InitiationResult.Logout
            else -> InitiationResult.Failure
        }
    }

    /**
     * Loads one page of free slots from [date]; [nextPage] selects the after-date call. [reset]
     * decides how stored slots change. On failure they are cleared only with reset. With slots,
     * reset replaces them and otherwise appends. With no slots, reset clears and otherwise nothing
     * changes, and the result is SuccessNoNewSlot either way.
     */
    suspend fun fetchSlots(key: PatientKey, nextPage: Boolean, date: Date, count: Int, reset: Boolean): SlotsResult {
        logger.debug("$key $date")
        val patient = fetchPatient(key) ?: return SlotsResult.Failure
        val userId = patient.persistenceId ?: return SlotsResult.Failure
        val result = if (!nextPage) syncExecutor.fetchSlots(date, patient, count)
        else syncExecutor.fetchSlotsAfter(date, patient, count)
        if (result !is ApiSuccess) {
            if (reset) {
                withContext(recordStore.dispatcher, ClearAppointmentsTask(recordStore, userId, null) as suspend CoroutineScope.() -> Any?)
            }
            // Any non-success here is taken to be an ApiFailure, and its error is logged.
            val failure = result as ApiFailure
            logger.error(failure.error)
            return if (failure.error is NoAppointmentException) SlotsResult.FailureNoAppointment
            else SlotsResult.Failure
        }
        // The success value must be an AppointmentSlots.
        val slots = result.value as app.appointment.model.AppointmentSlots
        if (slots.slots.isEmpty()) {
            if (reset) {
                withContext(recordStore.dispatcher, ClearAppointmentsTask(recordStore, userId, null) as suspend CoroutineScope.() -> Any?)
            }
        } else if (reset) {
            withContext(recordStore.dispatcher, ReplaceAppointmentsTask(userId, recordStore, slots, null) as suspend CoroutineScope.() -> Any?)
        } else {
            withContext(recordStore.dispatcher, InsertSlotsTask(userId, recordStore, slots, null) as suspend CoroutineScope.() -> Any?)
        }
        if (slots.slots.isEmpty()) {
            return SlotsResult.SuccessNoNewSlot
        }
        return SlotsResult.Success
    }

    // Books [slot] for the patient: an in-treatment appointment, or a comfort one with [reschedule]
    // (the booking screen's comfort flag, as fetchSlots' nextPage).
    suspend fun bookAppointment(key: PatientKey, slot: AppointmentSlot, reschedule: Boolean): BookingResult {
        // A key with no stored patient sends nothing and gives Failure.
        val patient = fetchPatient(key)
        var result: ApiResult? = null
        if (patient != null) {
            result = if (!reschedule) syncExecutor.bookSlot(patient, slot)
            else syncExecutor.rescheduleSlot(patient, slot)
        }
        // AlreadyBookedException is the same conflict error type, so any conflict reads as already
        // booked; a payment-required error gives CantBookNoMoney.
        return when {
            result is ApiSuccess -> BookingResult.Success
            result is ApiFailure && result.error is AlreadyBookedException -> BookingResult.AlreadyBooked
            result is ApiFailure && result.error is InsufficientCreditException -> BookingResult.CantBookNoMoney
            else -> BookingResult.Failure
        }
    }

    /**
     * On success the invitation's code and billing are stored on the patient, if there is an
     * invitation. On any failure the patient's local rows for its user id are deleted and the
     * result is Maintenance or Failure. A key with no stored patient gives Logout.
     */
    suspend fun syncReminder(key: PatientKey): RequestResult {
        val patient = fetchPatient(key) ?: return RequestResult.Logout
        val result = syncExecutor.fetchInvitation(patient)
        if (result is ApiSuccess) {
            // getOrThrow cannot throw here because the result is a success; the value is a code
            // and billing pair, or null.
            val invitation = result.getOrThrow() as Pair<String, app.model.Billing>?
            if (invitation != null) {
                val code = invitation.first
                val details = invitation.second
                updateRecord(key) { it.copy(billing = details, gatewayId = code) }
            }
            return RequestResult.Success
        }
        // A patient without a user id keeps its rows even on failure.
        val userId = patient.userId
        if (userId != null) {
            localStore.deleteByUserId(userId)
        }
        return if (result is ApiFailure && result.error is MaintenanceException) RequestResult.Maintenance
        else RequestResult.Failure
    }

    /**
     * Logs in with the account's session and, on success, converts and inserts every returned
     * patient before returning the token. An unknown account gives Logout, and a failed login
     * stores nothing.
     */
    suspend fun login(accountId: Int, email: String?, password: String?): Pair<RequestResult, String?> {
        val account = accountStore.findAccount(accountId) ?: return Pair(RequestResult.Logout, null)
        val result = syncExecutor.login(email, password, account)
        val response = result.getOrNull() as app.doctor2.PatientV2List?
        if (response == null) {
            val status = when {
                result is ApiFailure && result.error is MaintenanceException -> RequestResult.Maintenance
                result is ApiFailure && result.error is UnauthorizedException -> RequestResult.Logout
                else -> RequestResult.Failure
            }
            return Pair(status, null)
        }
        // insertPatients overwrites rows of the same key with the new DTO values.
        insertPatients(response.patients.map { fetchRecordDetails(it, account) })
        return Pair(RequestResult.Success, response.token)
    }

    suspend fun isAvailable(reference: PatientReference, active: Boolean?): Boolean {
        // Reads every stored patient and keeps the one whose user id and account id both equal the
        // reference's user id: the account's own patient row.
        var patient = localStore.fetch().firstOrNull {
            it.userId == reference.userId && it.backingAccount.accountId == reference.userId
        }
        if (patient == null) {
            // valueOrNull turns a failed load into null, so a failure gives false instead of
            // throwing.
            patient = patientApi.executeRequest(reference.kind, PatientDetailLoader(patientApi, reference)).valueOrNull() as Patient?
        }
        if (patient == null) {
            return false
        }
        // addPatient leaves an existing row untouched, so a locally found patient is not
        // rewritten.
        addPatient(patient)
        // Only an explicit false deactivates; null or true leaves the active flag as stored.
        if (active == false) {
            deactivatePatient(PatientKey(patient.userId, patient.backingAccount.accountId))
        }
        return true
    }

    // SELECT patient.* FROM patient where patient.user_id = ? AND patient.account_persistence_id = ?
    fun observeLocalPatient(accountId: Int, userId: Int): Flow<Patient?> =
        localStore.observePatient(userId, accountId)

    /**
     * An account's own key maps the account record, giving null while the account is missing;
     * other keys follow the stored patient row.
     */
    fun observeScans(key: PatientKey): Flow<Patient?> =
        if (key.isSelf) accountStore.observeAccount(key.accountId).map { it?.toAccount() }
        else observeLocalPatient(key.accountId, key.persistenceId)

    // The patient's appointment rows, re-read whenever the appointment table changes.
    fun patientAppointmentSync(key: PatientKey) = flow(PatientAppointmentSync(this, key))

    // The patient's upcoming appointments and its past ones (AppointmentViewModel's two lists,
    // patient [userId] under account [accountId]): its appointment rows split by the upcoming flag.
    @Suppress("UNCHECKED_CAST")
    fun observeUpcoming(accountId: Int, userId: Int): Flow<List<Appointment>> =
        patientAppointmentSync(PatientKey(userId, accountId)).map { rows -> (rows as List<Appointment>).filter { it.isUpcoming } }

    /**
     * Rows whose upcoming flag is false, so together with observeUpcoming each row falls into
     * exactly one of the two lists.
     */
    @Suppress("UNCHECKED_CAST")
    fun observePast(accountId: Int, userId: Int): Flow<List<Appointment>> =
        patientAppointmentSync(PatientKey(userId, accountId)).map { rows -> (rows as List<Appointment>).filterNot { it.isUpcoming } }

    // The patient's appointment slot rows, re-read whenever the slot table changes.
    fun patientSlotSync(key: PatientKey) = flow(PatientSlotSync(this, key))

    // The picture shown for the patient (SwitchLambda's patient rows).
    fun userToAddress(patient: Patient): Picture? = getAttachment(patient)

    // The scan with new shots, scan mode and protocol version.
    private fun app.capture.Scan.copy(images: List<app.capture.ScanTask>, modeConfig: ScanModeConfig?, version: ScanVersion) =
        copy(steps = images, scanModeConfig = modeConfig, scanProcessVersion = version)

    // The capture type of the patient's scans: photo, hybrid camera or Scanbox.
    private fun Patient.scanKind(): ScanKind? = scanType

    // The hour of the patient's daily reminder, as the server keeps it.
    private val Patient.reminderHour: Int? get() = pushNotificationHour

    // A forced photo mode fixes the scan type, so no hardware is chosen for it.
    private fun Patient.hasFixedScanMode(): Boolean = shouldUsePhotoMode()

    // The hardware the practice offers for the patient's product (PHOTO_FULL without one), as
    // fromCacheItem reads the same map.
    @Suppress("UNCHECKED_CAST")
    private fun Patient.availableHardware(available: Map<*, *>): List<ScanHardware> =
        (available[monitoring?.product?.name ?: app.model.ScanType.PHOTO_FULL] as List<ScanHardware>?).orEmpty()

    // The comfort photoset request of the patient (registerDevice), run with its account's session.
    private suspend fun PatientApi.initiateTransfer(patient: Patient): ApiResult {
        // The request runs with the patient's account session kind.
        val repository = this as ConnectedApiRepository
        return repository.executeRequest(patient.backingAccount.kind) { auth -> AccountApiCall(repository, patient, auth) }
    }

    // ScanRemote is the ScanStore: a patient's scans sync through its planning steps, and a scan's
    // state and steps are its planning state.
    private suspend fun ScanRemote.sync(patient: Patient): ApiResult = prepareScanImages(patient)

    /**
     * The planning status read here is what saveScanDevice takes its current scan from.
     */
    private suspend fun ScanRemote.stateOf(key: PatientKey) = getPlanningStatus(key)

    /**
     * Only the scan is written; its planning state replaces the stored one.
     */
    private suspend fun ScanRemote.saveScan(patient: Patient, scan: app.capture.Scan) = updatePlanningState(scan)

    // The step names of the patient's monitoring: hybrid (camera) steps are the primary shots, photo
    // steps the secondary ones.
    private val app.model.Monitoring.primaryTypes: List<*>? get() = hybridSteps
    /**
     * Photo steps, the source of the secondary shot list.
     */
    private val app.model.Monitoring.secondaryTypes: List<*>? get() = imageSteps

    // A patient's stored data is its folder under its account's folder, as for the account itself.
    private fun FileStore.deletePatientData(patient: Patient) = deleteByPath(patientDirPath(patient))

    /**
     * Creates the folder and any missing parents; an existing folder is left as it is and the
     * result is ignored.
     */
    private fun FileStore.refreshPatientFiles(patient: Patient) = File(patientDirPath(patient)).mkdirs()

    // Errors are logged at error level (and reported) by the logger's record.
    private fun Logger.error(throwable: Throwable) = record(throwable)

    // The appointment calls of the patient, run with its account's session: its appointments, the
    // in-treatment appointment to book next and, failing that, the comfort appointment to book.
    private suspend fun PatientApi.fetchAppointments(patient: Patient): ApiResult {
        // The first of the three appointment calls syncPending makes, each with the patient's
        // account session.
        val repository = this as ConnectedApiRepository
        return repository.executeRequest(patient.backingAccount.kind) { auth -> repository.fetchAppointments(auth, patient) }
    }

    private suspend fun PatientApi.fetchNextAppointment(patient: Patient): ApiResult {
        val repository = this as ConnectedApiRepository
        return repository.executeRequest(patient.backingAccount.kind) { auth -> repository.appointmentDetailsContinuation(patient, auth) }
    }

    private suspend fun PatientApi.fetchPendingAppointment(patient: Patient): ApiResult {
        val repository = this as ConnectedApiRepository
        return repository.executeRequest(patient.backingAccount.kind) { auth -> repository.appointmentInfoContinuation(patient, auth) }
    }

    private val Appointment.isUpcoming: Boolean get() = upcoming

    // The force-go patient the account claims (its forced next aligner change cleared), as a PatientV2.
    private suspend fun PatientApi.fetchInvitedPatient(id: Int, account: Account): ApiResult {
        val repository = this as ConnectedApiRepository
        return repository.executeRequest(account.kind) { auth -> PatientFetcher(repository, id, account)(auth) as Any }
    }

    /**
     * A failure gives null, which callers read as "no value".
     */
    private fun ApiResult.getOrNull(): Any? = valueOrNull()

    // The tooth order the patient's aligners follow decides the order of the scan's shots.
    private val Patient.deviceProfile get() = alignerOrder

    // The tooth codes of a step list, sorted and cut to the level's count (as the demo capture does).
    @Suppress("UNCHECKED_CAST")
    private fun ScanTypeMapper.map(codes: List<*>, level: Int, order: Anchor?): List<String> =
        sortTeeth(codes, level, order) as List<String>

    // The patients are written one by one, each replacing a stored row of the same key.
    private suspend fun LocalStore.insertPatients(patients: List<Patient>) {
        for (patient in patients) savePatient(patient, false)
    }

    // A fetched PatientV2 is written over the stored row of the same account and user.
    private suspend fun LocalStore.insertPatient(patient: Any) {
        // Callers must pass a PatientV2, or the cast fails; the save runs on the store's
        // dispatcher.
        withContext(dispatcher, PatientSaveCoroutine(this, patient as PatientV2, null) as suspend CoroutineScope.() -> Any?)
    }
}

// A PatientKey is the tree's PatientIdentity: the patient's user id under the account's user id. A
// patient whose user is the account itself (a patient account) is that account's own record.
private val PatientKey.persistenceId: Int get() = userId
/**
 * The key's two fields are its user id (persistenceId) and its account's user id (accountId).
 */
private val PatientKey.accountId: Int get() = accountUserId
private val PatientKey.isSelf: Boolean get() = isUnset
