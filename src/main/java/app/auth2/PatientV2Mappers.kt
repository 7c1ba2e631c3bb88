package app.auth2

import app.capture.Anchor
import app.doctor2.DoctorInfo
import app.doctor2.PatientV2
import app.equipment.Equipment
import app.model.Auth
import app.model.HealthService
import app.model.Monitoring
import app.model.Product
import app.model.RemoteImage
import app.model.ScanType
import app.util3.enumFromName
import com.h43.jalrarix.net.API
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Maps the backend's v2 patient (clinician side) onto app.doctor2.PatientV2, tagged with the
 * account it was loaded for; the avatar is loaded with that account's credentials.
 */

/** Scanbox version "pro" is the Pro box; any other scanbox is the basic one. */
fun API.PatientV2.toPatientV2(accountId: Int, auth: Auth): PatientV2 = PatientV2(
    accountId = accountId,
    id = patient_id,
    firstname = firstname,
    lastname = lastname,
    fullname = fullname,
    profileId = profile_id,
    email = email,
    birthDate = date_of_birth?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) },
    phone = phone,
    avatar = avatar?.let { RemoteImage(it.url, auth) },
    numGuardians = num_guardians,
    pushNotificationHour = push_notification_hour,
    currentAlignerNumber = current_aligner_index,
    totalAlignerNumber = total_aligner_index,
    forceGo = force_next_aligner_change,
    isAppActivated = is_app_activated,
    scanbox = scanbox?.let { if (it.version == "pro") Equipment.ScanboxPro else Equipment.Scanbox },
    monitoring = monitoring.toMonitoring(),
    doctor = DoctorInfo(
        doctor.doctor_id, doctor.firstname, doctor.lastname, doctor.fullname, doctor.profile_id,
        doctor.email, doctor.feature_flags.enable_direct_messaging_from_patients,
    ),
    practice = practice.toPracticeV2(),
    scanProcessVersion = scanProcessVersionOf(scan_process_version),
    alignerOrder = scanning_preferences.aligners_in_order?.let { Anchor.valueOf(it) },
    hasAdapter = hasScanboxAdapter,
)

/** Dates are epoch seconds; status and appliance types become the stored codes (see Codecs). */
internal fun API.Monitoring.toMonitoring(): Monitoring = Monitoring(
    start = start_date?.let { Date(it * 1000L) },
    end = stop_date?.let { Date(it * 1000L) },
    resumingAfterPauseDate = resume_date?.let { Date(it * 1000L) },
    imageSteps = null,
    hybridSteps = null,
    makeMD = enumFromName(config?.md?.type),
    makeMX = enumFromName(config?.mx?.type),
    applianceTypeMD = applianceTypeCode(config?.md?.appliance_type_name),
    applianceTypeMX = applianceTypeCode(config?.mx?.appliance_type_name),
    isGoLive = config?.dynamic_aligner_change ?: false,
    product = config?.product_name?.let { p -> ScanType.values().firstOrNull { it.name == p }?.let { Product(it) } },
    showDueDate = show_due_date_to_patient ?: true,
    dueDate = due_date?.let { Date(it * 1000L) },
    status = when (status) { "unstarted" -> 1; "started" -> 2; "paused" -> 3; "stopped" -> 4; else -> 0 },
    pauseDate = pause_date?.let { Date(it * 1000L) },
    upfrontProduct = config?.upfront_product_id?.let { r -> HealthService.values().firstOrNull { it.name == r } },
)

/** 1 aligner, 2 removable, 3 buccal, 0 none. */
private fun applianceTypeCode(name: String?): Int = when (name?.lowercase(Locale.US)) {
    "aligner" -> 1
    "removable" -> 2
    "buccal" -> 3
    else -> 0
}
