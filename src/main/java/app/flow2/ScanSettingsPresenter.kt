/*
 * Holds the scan-equipment choices a settings screen edits: mode, assistance level, advanced mode
 * and the version-2 protocol flag. It loads them from the patient and writes them back. start
 * loads the patient once, outside demo sessions, through onAction and then runs
 * ScanSettingsLoadContinuation. Each setter calls render, which posts showScanSettings for when
 * the activity is started. saveSettings compares the edits with the patient and then writes a
 * changed advanced mode, then the version, then the scan mode config. Outside onboarding, each
 * write ends in applyToDevice.
 */
package app.flow2

import analytics.AnalyticsEventTracker
import app.capture.ProtocolVersion
import app.capture.ScanModeConfig
import app.data.sync.UpdateDeviceScheduler
import app.di.ExtraFlags
import app.di.Retryable
import app.domain.user.ConfigProvider
import app.equipment.Equipment
import app.model.Patient
import app.model.PatientIdentity
import app.model.Practice
import app.storage.StorageConfig
import app.sync.AccountManager
import app.sync.AccountSyncManager
import app.settings2.DeviceSettings
import app.sync.DeviceUpdateStoreProvider
import app.tooth.support.ToothViewActions
import com.h43.jalrarix.ui.settings.ScanSettingsActivity
import app.ui3.BaseActivity2
import com.github.salomonbrys.kodein.instance
import presentation.ConnectedPatientPresenter
import java.util.LinkedHashMap

class ScanSettingsPresenter(
    val view: Retryable,
    patientIdentity: PatientIdentity,
    settingsMap: LinkedHashMap<*, *>,
    @JvmField
    val sessionState: ExtraFlags,
) : ConnectedPatientPresenter(view, patientIdentity) {

    @JvmField
    var advancedModeEnabled: Boolean = false
    @JvmField
    var advancedModeChanged: Boolean = false
    /**
     * Within this class it is set only in onAction, to the loaded version-2 state; only
     * version2Active changes later.
     */
    @JvmField
    var version2Applied = false
    @JvmField
    var version2Active = false
    @JvmField
    var pendingFlag = false
    /**
     * None is the last entry of supportedModes and the starting mode before a patient loads.
     */
    val defaultMode: Equipment = Equipment.None
    val settingsMap: Map<*, *> = settingsMap
    val supportedModes = listOf(
        Equipment.ScanboxPro,
        Equipment.Scanbox,
        Equipment.CheekRetractor,
        Equipment.Hand,
        defaultMode
    )
    private val deviceRepository: AccountManager = instance()
    val settingsStore: ConfigProvider = instance()
    private val syncManager: DeviceUpdateStoreProvider = instance()
    private val notifier: UpdateDeviceScheduler = instance()
    private val scanSession = instance<StorageConfig>() as AccountSyncManager
    val analyticsTracker: ToothViewActions = instance()
    @JvmField
    var currentMode: Equipment = defaultMode
    /**
     * The starting level. setMode replaces it with 2 for Hand, and with 1 for ScanboxPro under
     * version 2.
     */
    @JvmField
    var scanLevel: Int = 3

    /** The advanced-mode choice as the settings screen's result handler sets it. */
    var isAdvancedMode: Boolean by this::advancedModeEnabled

    /** Shows the edited choices again (after the screen changed them). */
    fun postUpdate() = render()

    /** The edited mode, level or version differ from the patient's, so saving has work to do. */
    fun shouldReload(patient: Patient?): Boolean = needsUpdate(patient)

    /** The advanced-mode choice differs from the patient's (saveSettings then reports it). */
    fun hasChanges(patient: Patient?): Boolean = patient == null || advancedModeEnabled != patient.advancedScanMode

    /** Saves the edited settings for the patient (ScanLoadCoroutine, under the save dialog). */
    suspend fun publishState(patient: Patient?) = saveSettings(patient)

    override fun onAction(patient: Patient) {
        super.onAction(patient)
        advancedModeEnabled = patient.advancedScanMode
        // The first render shows the loaded advanced mode; the second also carries the version
        // flag computed below.
        render()
        // Version 2 counts only if the settings store allows it and the patient is already on
        // Version2.
        version2Active = settingsStore.isVersion2Enabled() && (patient.scanProcessVersion == ProtocolVersion.Version2)
        version2Applied = version2Active
        render()
    }

    override fun start() {
        super.start()
        // Demo sessions load nothing and keep the defaults above.
        if (!sessionState.isDemo) {
            // Once: a load again at each start would undo a choice not saved yet.
            (view as BaseActivity2).collectFlow {
                fetchPatient()?.let { onAction(it) }
                // The patient's saved equipment and level, and the full list when the saved one is
                // not among the first two.
                ScanSettingsLoadContinuation(this@ScanSettingsPresenter).run()
            }
        }
    }

    fun render() {
        (view as BaseActivity2).launchWhenStarted {
            view.showScanSettings(supportedModes, currentMode, scanLevel, advancedModeEnabled, version2Active)
        }
    }

    fun setScanLevel(level: Int) {
        scanLevel = level
        render()
    }

    fun setMode(equipment: Equipment) {
        currentMode = equipment
        render()
        // Example: choosing Hand sets level 2, and choosing ScanboxPro with version 2 on sets
        // level 1. Any other mode keeps the current level.
        if (equipment == Equipment.Hand) {
            scanLevel = 2
            render()
        } else if (equipment == Equipment.ScanboxPro && version2Active) {
            scanLevel = 1
            render()
        }
    }

    suspend fun onAdvancedModeChanged(enabled: Boolean) {
        val analytics = (view as ScanSettingsActivity).analytics
        // The event name is picked from the field's current value, not from the enabled argument.
        AnalyticsEventTracker.notifyClick(
            "ScanSettings",
            if (advancedModeEnabled) "ScanEquipmentAdvancedModeDeactivated" else "ScanEquipmentAdvancedModeActivated",
            "Click",
            analytics.listeners
        )
        scanSession.updateRecord(patientIdentity) { it.copy(advancedScanMode = enabled) }
        if (!sessionState.isOnboarding) {
            applyToDevice()
        }
    }

    // An account that is unset always needs an update; otherwise only a changed mode, level or version does.
    fun needsUpdate(patient: Patient?): Boolean {
        // An unset account always needs an update. With a null patient, the mode comparison
        // against null is always true.
        if (patient != null && patient.backingAccount.isUnset) {
            return true
        }
        return currentMode != patient?.scanModeConfig?.equipment ||
                scanLevel != (patient?.scanModeConfig?.assistance ?: 0) ||
                isVersionChanged(patient)
    }

    fun isVersionChanged(patient: Patient?): Boolean {
        val scanProcessVersion = patient?.scanProcessVersion
        // Only ScanboxPro compares versions. Example: version2Active false and the patient on
        // Version2 gives true. A null patient with ScanboxPro also gives true.
        return currentMode == Equipment.ScanboxPro &&
                (if (version2Active) ProtocolVersion.Version2 else ProtocolVersion.Version1) != scanProcessVersion
    }

    suspend fun saveSettings(patient: Patient?) {
        // The advanced mode is written when there is no patient or its value differs.
        if (!(patient != null && advancedModeEnabled == patient.advancedScanMode)) {
            onAdvancedModeChanged(advancedModeEnabled)
        }
        // The version is written first; if it throws, the scan mode config below is not saved.
        updateScanProcessVersion(patient)
        val config = ScanModeConfig(currentMode, scanLevel)
        if (needsUpdate(patient)) {
            applyScanModeConfig(config)
        }
    }

    // Matched by declaration order of the equipment constants.
    fun isEquipmentSupported(equipment: Equipment, practice: Practice?): Boolean =
        when (equipment.ordinal) {
            0 -> practice?.scanProcessVersion == ProtocolVersion.Version2
            1 -> false
            2 -> true
            3, 4 -> false
            else -> throw NoWhenBranchMatchedException()
        }

    suspend fun scheduleUpdateIfNeeded(patient: Patient) {
        // A device update is scheduled only when the store has no source for this patient.
        if (syncManager.store.fetchSource(patient) == null) {
            notifier.scheduleDeviceUpdate(patient.cacheKey)
        }
    }

    suspend fun applyScanModeConfig(config: ScanModeConfig) {
        (settingsStore as DeviceSettings).setScanMode(config)
        (settingsStore as DeviceSettings).restoreScanMode()
        scanSession.setScanMode(patientIdentity, config)
        if (!sessionState.isOnboarding) {
            applyToDevice()
        }
    }

    suspend fun updateScanProcessVersion(patient: Patient?) {
        if (isVersionChanged(patient)) {
            try {
                scanSession.setScanVersion(
                    patientIdentity,
                    if (version2Active) ProtocolVersion.Version2 else ProtocolVersion.Version1,
                    !sessionState.isDemo
                )
            } catch (e: Exception) {
                // Fall back to the version the patient actually has.
                version2Active = settingsStore.isVersion2Enabled() && patient?.scanProcessVersion == ProtocolVersion.Version2
                render()
                throw e
            }
        }
    }

    suspend fun applyToDevice() {
        // Without a patient nothing is applied.
        val patient = fetchPatient() ?: return
        scheduleUpdateIfNeeded(patient)
        // When the patient has no scan type, the mode held in the device settings is used.
        val device = patient.scanType ?: (settingsStore as DeviceSettings).getScanMode()
        scanSession.saveScanDevice(patientIdentity, device, patient.scanModeConfig, patient.scanProcessVersion)
        // The record is refreshed after the device is saved, so it reflects the new values.
        scanSession.refreshRecord(patientIdentity)
    }
}
