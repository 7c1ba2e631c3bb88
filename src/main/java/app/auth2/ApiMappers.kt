package app.auth2

import app.capture.ProtocolVersion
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

/** Unknown product or appliance names give no product and ApplianceType.NONE. */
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
    isGoLive = false,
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
