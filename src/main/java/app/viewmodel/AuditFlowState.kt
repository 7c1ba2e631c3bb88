package app.viewmodel

import app.events.ScreenState
import app.model.GuardianAccount2
import app.model.ImageInfo
import app.model.Patient

/** The patient profile screen's state of its patient cell (SettingsStateCollector kind 1 binds it). */
typealias AuditFlowState = ScreenState

/**
 * The patient cell of the settings screen (PatientProfileViewModel.uiState), as the account
 * profile builds its TextFieldState: the texts name the patient when a guardian manages them,
 * the cell shows the patient's first name, avatar and the monitoring's upfront product banner; the
 * app bar offers logout unless the screen was launched on top of another ([launchFlag]); the MFA
 * row shows locked when the record's account has MFA on (isDeleted, its mfaEnabled).
 */
fun AuditFlowState(patient: Patient, record: Patient, avatar: ImageInfo?, launchFlag: Boolean): AuditFlowState =
    ScreenState(
        patient.backingAccount is GuardianAccount2,
        // a patient account's own record (Patient3.toAccount) has no first name, only the full name
        patient.firstName.ifEmpty { patient.fullName },
        avatar,
        !launchFlag,
        patient.monitoring?.upfrontProduct,
        record.backingAccount.isDeleted(),
    )
