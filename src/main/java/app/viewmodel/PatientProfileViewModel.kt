package app.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.viewModelScope
import app.account.UpdatePatientFlagTask
import app.analytics2.AnalyticsTracker
import app.capture.ScanModeConfig
import app.network.ConnectivityMonitor
import app.network.isConnected
import app.data.sync.UpdateDeviceScheduler
import app.domain.user.ConfigProvider
import app.equipment.Equipment
import app.flow.IndexedTransformFlow
import app.events.CloseEvent
import app.events.OpenContact
import app.events.OpenHelpCenter
import app.events.OpenMfaActivation
import app.events.OpenRegulatoryLabel
import app.events.OpenTutorial
import app.events.OpenScanHistory
import app.events.OpenScanSettings
import app.events.PrimaryActionEvent
import app.events.SecondaryActionEvent
import app.events.EnableRequestedEvent
import app.events.ShowForcePhotoModeConfirmation
import app.events.PriorityStageContinuation
import app.events.PatientProfileContract
import app.events.ShowNotificationEvent
import app.model.Patient
import app.model.PatientIdentity
import app.storage.EmptyContent
import app.storage.EnvironmentLookup
import app.storage.RecordOperationState
import app.storage.InitiateResult as RegistrationState
import app.storage.StepState
import app.storage.TimeframeUseCase
import app.settings2.DeviceSettings
import app.sync.AccountManager
import app.sync.DeviceUpdateStoreProvider
import app.sync.ScanStore
import app.sync.SyncCoordinator
import app.viewmodel2.MonitoringViewModel
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the patient profile screen.
 *
 * Manages patient profile data, practice details, additional scan
 * actions, and sync state.
 *
 * @param extras extra values handed over by the caller
 */
class PatientProfileViewModel(
    app: Application,
    identity: PatientIdentity,
    extras: LinkedHashMap<String, Any?>,
    launchFlag: Boolean,
) : MonitoringViewModel(app, identity), PatientProfileContract {

    internal val patientRepository: ScanStore = kodein.instance()
    private val appointmentRepository: DeviceUpdateStoreProvider = kodein.instance()
    private val navigator: UpdateDeviceScheduler = kodein.instance()
    private val syncManager: ConfigProvider = kodein.instance()
    private val preferences: AnalyticsTracker = kodein.instance()
    private val treatmentRepository: AccountManager = kodein.instance()
    private val scanRepository: SyncCoordinator = kodein.instance()
    internal val timeframeUseCase: TimeframeUseCase = kodein.instance()
    internal val notificationUseCase: EnvironmentLookup = kodein.instance()

    //feature flag
    private val isPracticeDetailsEnabled: Boolean = true
    private val isAdditionalScanEnabled: Boolean = false
    internal val extras: Map<String, Any?> = extras
    private val launchFlag: Boolean = launchFlag
    private val isStartupVisible: Boolean = true
    private val isSyncEnabled: Boolean = true

    //lightweight UI states
    val titleState = (syncManager as DeviceSettings).currentEnvSource
    val subtitleState = flow.mapNotNull { it?.pushNotificationHour }
    val progressState = flow.mapNotNull { it?.scanModeConfig }
    val footerState = flow.mapNotNull { it?.forcePhotoMode }
    internal val isLoadingState = MutableStateFlow(false)
    internal val isSavingState = MutableStateFlow(false)
    /**
     * True while either flag is set, e.g. loading false and saving true still gives true.
     */
    val combinedLoadingState = combine(isLoadingState, isSavingState) {a,b -> a || b}
    private val connectivityMonitor = ConnectivityMonitor(app.applicationContext)
    /**
     * Starts from the monitor's state at construction, so the flow has a value before any later
     * status is set.
     */
    private val networkStatusState = MutableStateFlow(isConnected(connectivityMonitor.manager))
    /**
     * Emits null when there is no patient or sync is disabled, so a status is shown only alongside
     * a loaded patient.
     */
    val networkStatusFlow = combine(sharedState, networkStatusState) { patient, status -> patient to status }
        .map { (patient, status) -> status.takeIf { patient != null && isSyncEnabled } }

    //full UI state
    val uiState: SharedFlow<AuditFlowState> = toTimedSharedFlow(
        this,
        combine(
            sharedState,
            remoteSource.observeRecords(identity, false),
            treatmentRepository.observeAccountWithRefresh(accountId, false),
        ) { patient, records, account -> Triple(patient, records, account) }
            .map { (patient, records, account) -> AuditFlowState(patient, records, account, launchFlag) }
    )

    /**
     * Any value that is not a Patient, null included, yields an AuditEvent built with null.
     */
    val errorState = sharedState.map {
        AuditEvent((it as? Patient)?.toEnforcedMap())
    }

    /**
     * Fetches the first scan state for this session.
     *
     * @return the state or [EmptyContent] if unavailable
     */
    internal suspend fun fetchPatientOrDefault(): StepState {
        // Takes the first emission even if it is null; a null value and a flow that ends without
        // emitting both give EmptyContent.
        val patient = patientRepository.observeScan(params).firstOrNull()
        return patient ?: EmptyContent
    }

    /**
     * Updates whether the cheek retractor is used for this patient.
     *
     * @param isEnabled true to use the cheek retractor
     */
    suspend fun updateSetting(isEnabled:  Boolean) {
        // Order matters: the flag is set in settings, then persisted on the local store's
        // dispatcher, and only then applied to the equipment and record.
        val currentSettings = remoteSource.settings
        (currentSettings as DeviceSettings).forcePhotoModePref.set(isEnabled)
        val localStore = remoteSource.localStore
        val task = UpdatePatientFlagTask(localStore, isEnabled, null) as suspend CoroutineScope.() -> Any?
        withContext(localStore.dispatcher, task)
        setNotificationEnabled(isEnabled)
    }

    /**
     * Posts [ShowNotificationEvent] once a matching scan state exists.
     */
    suspend fun checkPatientAndNotify() {
      // Unlike fetchPatientOrDefault, null emissions are skipped and this suspends until a
      // non-null state arrives; if the flow ends first, nothing is posted.
      val patient = patientRepository.observeScan(params).firstOrNull { it != null }
        if (patient != null) {
           postEvent(ShowNotificationEvent)
        }
    }

    /**
     * Refreshes sync data and triggers UI actions if required.
     */
    suspend fun handleSyncResult() {
        // Only Success continues to the notification check; every other outcome closes the screen.
        when(remoteSource.refreshRecordOutcome(this.params)){
            RecordOperationState.Success -> checkPatientAndNotify()
            RecordOperationState.NotFound -> postEvent(CloseEvent)
            RecordOperationState.Failed -> postEvent(CloseEvent)
            RecordOperationState.UploadRequired -> postEvent(CloseEvent)
            RecordOperationState.VersionConflict -> postEvent(CloseEvent)
        }
    }

    /**
     * Notifies the capture planning listener of this session.
     */
    @JvmName("closeSession")
    internal suspend fun closeSession() {
        patientRepository.getCapturePlanningListener(params).onStarted()
    }

    /**
     * Stores the patient and schedules a device update when the store returns nothing.
     */
    suspend fun saveAndNotify(patient: Patient) {
       // The device update is scheduled only when save returns null.
       if (appointmentRepository.store.fetchSource(patient) == null) {
           navigator.scheduleDeviceUpdate(patient.cacheKey)
       }
    }

    /**
     * Applies the cheek retractor setting, stores the patient and,
     * when disabled, notifies the capture planning listener.
     */
    suspend fun setNotificationEnabled(isEnabled: Boolean ) {

        // Enabling means CheekRetractor with a count of 1; disabling passes null.
        val newMonitoringState =
            if (isEnabled) ScanModeConfig(Equipment.CheekRetractor, 1) else null


        remoteSource.setScanMode(params, newMonitoringState)
        // Without a record this stops after applying the equipment: nothing is saved and the
        // listener is not notified.
        val patient = fetchRecord() ?: return
        saveAndNotify(patient)
        if (!isEnabled) {
            closeSession()
        }
    }

    /**
     * Registers the device and triggers sync behavior or UI actions.
     */
    internal suspend fun handleStartupState() {
        // AlreadyInitiate is treated like Success and goes on to the refresh; states not listed do
        // nothing.
        when (remoteSource.registerDevice(this.params)) {
            RegistrationState.Logout -> startUpload()
            RegistrationState.Failure -> postEvent(CloseEvent)
            RegistrationState.Success -> handleSyncResult()
            RegistrationState.AlreadyInitiate -> handleSyncResult()
            else -> Unit
        }
    }

    // The settings rows (click listeners of the settings screen); SettingsEventHandler opens the
    // screen or dialog of each event.
    fun onMfaClicked(view: View?) = postEvent(OpenMfaActivation)
    fun onHelpClicked(view: View?) = postEvent(OpenHelpCenter)
    fun onTutorialsClicked(view: View?) = postEvent(OpenTutorial)
    fun onDiscomfortClicked(view: View?) = postEvent(PriorityStageContinuation)
    fun onRegulatoryClicked(view: View?) = postEvent(OpenRegulatoryLabel)
    fun onContactClicked(view: View?) = postEvent(OpenContact)

    /**
     * The settings screen's scan history and scan settings rows (SettingsClickListener) and the
     * force photo mode switch turned on (SettingsCheckedListener): turning it on is confirmed first.
     */
    fun dispatch(event: Any) {
        when (event) {
            PrimaryActionEvent -> postEvent(OpenScanHistory)
            SecondaryActionEvent -> postEvent(OpenScanSettings)
            EnableRequestedEvent -> postEvent(ShowForcePhotoModeConfirmation)
        }
    }

    /** The logout confirmation's answer: signs this account out. */
    fun onLogoutConfirmed() {
        // off the main thread: removing the account runs blocking Room transactions
        // the session is revoked at the backend (AccountManager.revokeSession) while the account is still stored
        viewModelScope.launch(Dispatchers.IO) { dataSource.revokeSession(accountId); dataSource.logout(accountId) }
    }

    /**
     * Determines which extra scan section to show.
     *
     * Order of precedence:
     * 1. Additional Scan section
     * 2. Practice Details section
     * 3. Hidden
     */
    internal suspend fun resolveScreen(): ExtraScanSection {
        val patient = fetchRecord()
        // With no record or no monitoring the section is Hidden, whatever the flags say.
        val isMonitoringEnabled = patient?.monitoring != null
        if (!isMonitoringEnabled) return ExtraScanSection.Hidden

        // With the flags as set here, a monitored patient always gets PracticeDetails.
        return when {
            isAdditionalScanEnabled -> ExtraScanSection.AdditionalScan
            isPracticeDetailsEnabled -> ExtraScanSection.PracticeDetails
            else -> ExtraScanSection.Hidden
        }
    }

    companion object {
        /** The forms the decompiled continuations (Java) resume these steps in. */
        @JvmStatic
        suspend fun updateSetting(viewModel: PatientProfileViewModel, isEnabled: Boolean) = viewModel.updateSetting(isEnabled)

        @JvmStatic
        suspend fun resolveScreen(viewModel: PatientProfileViewModel) = viewModel.resolveScreen()

        @JvmStatic
        suspend fun handleStartupState(viewModel: PatientProfileViewModel) = viewModel.handleStartupState()

        @JvmStatic
        suspend fun fetchPatientOrDefault(viewModel: PatientProfileViewModel) = viewModel.fetchPatientOrDefault()
    }
}
