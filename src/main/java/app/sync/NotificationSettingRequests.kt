package app.sync

import app.auth2.ComfortScanCancelledByPatientRef
import app.auth2.ComfortScanPublishedRef
import app.auth2.ConnectedApiRepository
import app.auth2.DoctorAppSettingsContinuation
import app.auth2.MessageSentToTeamRef
import app.auth2.PatientAlignersModifiedProperty
import app.auth2.PatientGoalOverdueProperty
import app.auth2.PatientSentMessageProperty
import app.auth2.PlanningScanPublishedProperty
import app.auth2.SupportSentMessageProperty
import app.auth2.TimeframeNotificationProperty
import app.model.Auth
import app.model.Patient3
import app.settings3.DoctorAppSettings
import com.h43.jalrarix.net.API
import kotlin.reflect.KProperty1

/** The doctor app setting each of the app.auth2 setting readers reads. */
internal val Any.settingProperty: KProperty1<API.DoctorAppSettingsContent, *>
    get() = when (this) {
        ComfortScanCancelledByPatientRef -> API.DoctorAppSettingsContent::comfortScanCancelledByPatient
        ComfortScanPublishedRef -> API.DoctorAppSettingsContent::comfortScanPublished
        MessageSentToTeamRef -> API.DoctorAppSettingsContent::messageSentToTeam
        PatientAlignersModifiedProperty -> API.DoctorAppSettingsContent::patientAlignersModifiedByPatient
        PatientGoalOverdueProperty -> API.DoctorAppSettingsContent::patientGoalOverdue
        PatientSentMessageProperty -> API.DoctorAppSettingsContent::patientSentMessageToDoctor
        PlanningScanPublishedProperty -> API.DoctorAppSettingsContent::planningScanPublished
        SupportSentMessageProperty -> API.DoctorAppSettingsContent::supportSentMessageAboutPatient
        TimeframeNotificationProperty -> API.DoctorAppSettingsContent::timeframeNotificationPublished
        else -> throw IllegalArgumentException("not a doctor app setting: $this")
    }

/**
 * Turns the doctor's notification [setting] on or off (ImageLoadAction) with the session [auth];
 * the answer is the doctor's notification settings as the backend now holds them.
 */
internal suspend fun ConnectedApiRepository.uploadImage(auth: Auth, patient: Patient3, setting: Any, enabled: Boolean): DoctorAppSettings =
    DoctorAppSettingsContinuation(this, setting.settingProperty, patient, enabled)(auth)

/** The connected API the settings repository sends its requests through (ImageLoadAction). */
internal val app.auth2.SettingsRepository.repository: com.h43.jalrarix.net.UploadFacade get() = settingsSource
