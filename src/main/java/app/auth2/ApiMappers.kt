package app.auth2

import app.capture.ProtocolVersion
import app.capture.Anchor
import app.capture.ScanModeConfig
import app.domain.user.Matching
import app.model.BeforeAfterInfo
import app.model.Billing
import app.model.DSO
import app.model.MessagesInfo
import app.model.Patient
import app.model.Patient3
import app.model.Practice
import java.text.SimpleDateFormat
import app.doctor.DoctorV2
import app.doctor2.PracticeV2
import app.model.Auth
import app.model.GuardianAccount2
import app.model.HealthService
import app.model.Monitoring
import app.model.PatientAccount
import app.model.Product
import app.model.ScanType
import app.util3.enumFromName
import com.h43.jalrarix.net.API
import java.util.Date
import java.util.Locale

/*
 * Maps the backend's answers (com.h43.jalrarix.net.API) onto the app's models for the sign-in
 * loaders of AuthRepository.
 */

/** The backend sends dates as epoch seconds. */
private fun Long?.secondsToDate(): Date? = this?.let { Date(it * 1000L) }

/** Scan process version "2" is the second protocol; anything else is the default one. */
internal fun scanProcessVersionOf(value: String?): ProtocolVersion =
    if (value == "2") ProtocolVersion.Version2 else ProtocolVersion.DEFAULT

fun API.PracticeV2.toPracticeV2(): PracticeV2 = PracticeV2(
    id = practice_id,
    name = shipping_name,
    address = shipping_address,
    zipCode = shipping_zip_code,
    city = shipping_city,
    countryRegionCode = shipping_country_region_code,
    countryRegionName = shipping_country_region_name,
    countryCode = shipping_country_code,
    countryName = shipping_country_name,
    phone = phone,
    enableAppointments = feature_flags.enableAppointments ?: false,
    enablePayments = feature_flags.enablePayments ?: false,
    scanProcessVersion = scanProcessVersionOf(scan_process_version),
)

/** The doctor with the main practice. */
fun API.DoctorV2.toDoctor(): DoctorV2 = DoctorV2(
    id = doctor_id,
    fullname = fullname,
    profileId = profile_id,
    email = email,
    enableDirectMessaging = feature_flags.enable_direct_messaging_from_patients,
    practice = main_practice.toPracticeV2(),
)

/**
 * Unknown product or appliance names give no product and ApplianceType.NONE. A go-live monitoring is
 * one whose aligner changes the backend checks (`do_check_aligner_change`: the GO/NO-GO instructions).
 */
fun API.Patient.Monitoring.toMonitoring(): Monitoring = Monitoring(
    start = start_date.secondsToDate(),
    end = end_date.secondsToDate(),
    resumingAfterPauseDate = null,
    imageSteps = image_mode_steps,
    hybridSteps = hybrid_mode_steps,
    makeMD = enumFromName(make_md),
    makeMX = enumFromName(make_mx),
    applianceTypeMD = 0,
    applianceTypeMX = 0,
    isGoLive = do_check_aligner_change,
    product = product?.let { p -> ScanType.values().firstOrNull { it.name == p.reference }?.let { Product(it) } },
    showDueDate = show_due_date_to_patient,
    dueDate = due_date.secondsToDate(),
    status = 0,
    pauseDate = null,
    upfrontProduct = upfront_product?.reference?.let { r -> HealthService.values().firstOrNull { it.name == r } },
)

/** The signed-in patient's account; the MFA flags come from the current-user call. */
fun API.Patient.toPatientSummary(auth: Auth, loginDate: Date, mfaEligible: Boolean, mfaEnabled: Boolean): PatientAccount =
    PatientAccount(
        userId = user_id,
        profileId = profile_id,
        email = email,
        auth = auth,
        monitoring = active_monitoring?.toMonitoring(),
        hasScanbox = has_scanbox,
        avatar = avatar_url,
        roleId = id,
        gatewayId = null,
        fullName = "$firstname $lastname",
        loginDate = loginDate,
        mfaEligible = mfaEligible,
        mfaEnabled = mfaEnabled,
    )

/** A guardian's account, built from the current user as the practice and DSO employees are. */
fun API.UserDetail.toPracticeUser(auth: Auth, loginDate: Date): GuardianAccount2 = GuardianAccount2(
    userId = auth.userId,
    profileId = "FAKE_ID",
    email = email,
    auth = auth,
    roleId = guardianId ?: idByRole(),
    gatewayId = null,
    fullName = fullname,
    loginDate = loginDate,
    mfaEligible = featureFlags.mfaEligible,
    mfaEnabled = featureFlags.mfaEnabled,
)

/**
 * Code conversions of the backend's strings, for callers that map inside with(ApiMapper).
 */
object ApiMapper {
    /** Photoset type "regular" or "comfort" as the stored scan type code (1 or 2). */
    fun String.toScanType(): Int = animation.FieldHelper.typeFromString(uppercase(Locale.US))

    /** Media type "image" or "video" as the media type code (1 or 2). */
    fun String.toMediaTypeCode(): Int = app.domain.user.Codecs.mediaTypeFromString(uppercase(Locale.US))
}

/**
 * A patient as the backend sends it, with the values only the app keeps (the stored row's id, the
 * last-read dates and the local scan choices) handed in by the caller, in the order the patient
 * loaders pass them. Without a doctor the doctor's names are "" and direct messaging is allowed,
 * as for a stored patient. The patient payload carries no guardian count and no forced next scan.
 */
fun API.Patient.toPatientProfile(
    persistenceId: Int?,
    matching: Matching?,
    beforeAfterInfo: BeforeAfterInfo?,
    hasRatedTheApp: Boolean,
    backingAccount: Patient3,
    lastJournalUpdateDate: Date?,
    dontShowTuto: Boolean,
    scanModeConfig: ScanModeConfig?,
    forcePhotoMode: Boolean,
    lastAppointmentUpdateDate: Date?,
    lastPlanningUpdateDate: Date?,
    lastMessageOpenedDate: Date?,
    lastPhotosetUpdatedDate: Date?,
    advancedScanMode: Boolean,
    teethPreviewVisibility: Int,
    messages: MessagesInfo?,
    billing: Billing?,
    gatewayId: String?,
    onboardingShown: Boolean,
    lastScanStartedDate: Date?,
    linkedWithCandidPractice: Boolean,
    notifyEvent: Boolean,
): Patient = Patient(
    userId = user_id,
    persistenceId = persistenceId,
    profileId = profile_id,
    backingAccount = backingAccount,
    monitoring = active_monitoring?.toMonitoring(),
    firstName = firstname,
    lastName = lastname,
    fullName = "$firstname $lastname",
    email = email,
    avatar = avatar_url,
    messages = messages,
    matching = matching,
    beforeAfterInfo = beforeAfterInfo,
    isMatchingAuthorized = matching_authorized,
    hasRatedTheApp = hasRatedTheApp,
    doctorFirstName = doctor?.firstname ?: "",
    doctorLastName = doctor?.lastname ?: "",
    doctorFullName = doctor?.let { "${it.firstname} ${it.lastname}" } ?: "",
    doctorUserId = doctor?.user_id,
    doctorDsoId = doctor?.dso_id,
    isAllowedDirectMessaging = doctor?.enable_direct_messaging_from_patients ?: true,
    pushNotificationHour = push_notifications_hour,
    lastJournalUpdateDate = lastJournalUpdateDate,
    currentAlignerNumber = current_aligner_index,
    totalAlignerNumber = total_aligner_index,
    hasScanbox = has_scanbox,
    scanProcessVersion = scan_process_version.toProtocolVersion(),
    dontShowTuto = dontShowTuto,
    scanModeConfig = scanModeConfig,
    forcePhotoMode = forcePhotoMode,
    practice = practice?.let {
        Practice(
            it.shipping_name, it.shipping_address, it.shipping_zip_code, it.shipping_city,
            it.shipping_country_name, it.phone, it.dso?.let { dso -> DSO(dso.shipping_name) }, it.id,
            it.enableAppointments ?: false, it.enablePayments ?: false, it.scan_process_version.toProtocolVersion(),
        )
    },
    lastAppointmentUpdateDate = lastAppointmentUpdateDate,
    id = id,
    lastPlanningUpdateDate = lastPlanningUpdateDate,
    lastMessageOpenedDate = lastMessageOpenedDate,
    lastPhotosetUpdatedDate = lastPhotosetUpdatedDate,
    advancedScanMode = advancedScanMode,
    teethPreviewVisibility = teethPreviewVisibility,
    billing = billing,
    gatewayId = gatewayId,
    onboardingShown = onboardingShown,
    forceGoNextScan = false,
    numGuardians = 0,
    birthdate = date_of_birth?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) },
    phoneNumber = phone,
    lastScanStartedDate = lastScanStartedDate,
    linkedWithCandidPractice = linkedWithCandidPractice,
    notifyEvent = notifyEvent,
    alignerOrder = scanning_preferences.aligners_in_order?.let { Anchor.valueOf(it) },
    hasAdapter = hasScanboxAdapter,
)

/** The scan process version as the backend writes it ("2" or "v2" for Version2, else Version1). */
private fun String.toProtocolVersion(): ProtocolVersion =
    if (endsWith("2")) ProtocolVersion.Version2 else ProtocolVersion.Version1
