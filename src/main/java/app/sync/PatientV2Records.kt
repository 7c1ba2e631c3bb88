package app.sync

import app.capture.ScanModeConfig
import app.doctor2.PatientV2
import app.doctor2.PatientV2List
import app.model.Patient
import app.model.Patient3
import app.model.Practice
import app.model.RemoteImage

/** The patients of one page of the clinician's patient search (AccountSyncManager.login stores them). */
val PatientV2List.patients: List<PatientV2> get() = items

/**
 * A patient of the clinician's search (PatientV2) as the stored Patient of [account], the form
 * AccountSyncManager.login stores the page in: the patient's id is its user id under the account,
 * and a new row takes its persistence id when stored (the row of the same user and account is
 * replaced). The record has no journal, message, matching, before/after or billing data; the teeth
 * preview takes 1 (Auto), the stored column's default.
 */
fun AccountSyncManager.fetchRecordDetails(record: PatientV2, account: Patient3): Patient = Patient(
    userId = record.id, persistenceId = null, profileId = record.profileId, backingAccount = account,
    monitoring = record.monitoring, firstName = record.firstname, lastName = record.lastname,
    fullName = record.fullname, email = record.email, avatar = (record.avatar as? RemoteImage)?.url,
    messages = null, matching = null, beforeAfterInfo = null, isMatchingAuthorized = false, hasRatedTheApp = false,
    doctorFirstName = record.doctor.firstname, doctorLastName = record.doctor.lastname,
    doctorFullName = record.doctor.fullname, doctorUserId = record.doctor.id, doctorDsoId = null,
    isAllowedDirectMessaging = record.doctor.enableDirectMessaging, pushNotificationHour = record.pushNotificationHour,
    lastJournalUpdateDate = null, currentAlignerNumber = record.currentAlignerNumber,
    totalAlignerNumber = record.totalAlignerNumber, hasScanbox = record.scanbox != null,
    scanProcessVersion = record.scanProcessVersion, scanModeConfig = ScanModeConfig.NONE,
    practice = record.practice.let {
        Practice(it.name, it.address, it.zipCode, it.city, it.countryName, it.phone, null, it.id,
            it.enableAppointments, it.enablePayments, it.scanProcessVersion)
    },
    lastAppointmentUpdateDate = null, id = record.id, lastPlanningUpdateDate = null, lastMessageOpenedDate = null,
    lastPhotosetUpdatedDate = null, teethPreviewVisibility = 1, billing = null, gatewayId = null,
    onboardingShown = false, forceGoNextScan = record.forceGo, numGuardians = record.numGuardians,
    birthdate = record.birthDate, phoneNumber = record.phone, lastScanStartedDate = null,
    linkedWithCandidPractice = false, notifyEvent = false, alignerOrder = record.alignerOrder,
    hasAdapter = record.hasAdapter,
)
