/*
 * Adapts an upstream flow to a downstream collector by applying the one conversion picked by the
 * integer stage fixed at construction. Each emitted value is cast straight to the type its stage
 * expects, so a mismatched value throws ClassCastException before anything reaches downstream.
 * Some stages filter, emitting nothing for certain inputs, while others derive a flag, a
 * default-backed setting or a patient card model. Stage numbers listed as moved throw
 * IllegalArgumentException on every emit, not at construction.
 */
package app.transform

import app.capture.ScanModeConfig
import app.equipment.Equipment
import app.events.PatientCardPatient
import app.events.UpfrontProductDisplay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.milestone.Marker
import app.milestone.Milestone
import app.model.GuardianAccount2
import app.model.ImageInfo
import app.model.Patient
import app.model.Patient3
import app.flow2.settings

// Maps each upstream value according to [stage] and passes the result on to [downstream].
class TransformStage(
    val downstream: FlowCollector<Any?>,
    val stage: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> throw IllegalArgumentException("Stage 0 is library code, see LibraryTransformStage")
            1 -> {
                // Only the pair's second component is forwarded: (a, b) emits b, while (a, null)
                // emits nothing.
                val second = (value as Pair<*, *>).second
                if (second != null) downstream.emit(second)
            }
            2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 15, 16, 17, 25 -> throw IllegalArgumentException("Stage $stage moved to DetachedTransformStage")
            13 -> {
                downstream.emit((value as Patient3).isActive())
            }
            14 -> {
                downstream.emit((value as Patient3).isActive())
            }
            18 -> {
                downstream.emit((value as List<*>).isNotEmpty())
            }
            19 -> {
                // False is swallowed, so downstream only ever sees Unit, once per true value.
                if (value as Boolean) downstream.emit(Unit)
            }
            20, 22, 23, 24 -> throw IllegalArgumentException("Stage $stage moved to PatientTransformStage")
            21 -> {
                val patient = value as Patient
                val photoUrl: String? = patient.avatar

                // Stays null when the patient has no avatar, so the card carries no image.
                var imageInfo: ImageInfo? = null
                if (photoUrl != null) {
                    imageInfo = app.model.RemoteImage(photoUrl, patient.backingAccount.kind)
                }
                downstream.emit(
                    PatientCardPatient(
                        patient.fullName,
                        patient.profileId,
                        patient.birthdate,
                        patient.phoneNumber,
                        imageInfo,
                        patient.monitoring?.dueDate,
                        (patient.monitoring?.hasAligner() == true),
                        patient.currentAlignerNumber,
                        patient.totalAlignerNumber,
                        (patient.messages?.unread ?: 0) > 0,
                        patient.monitoring?.status ?: 0
                    )
                )
            }
            26 -> {
                // An unset hour becomes 7.
                downstream.emit((value as Patient).pushNotificationHour ?: 7)
            }
            27 -> {
                // An unset config falls back to no equipment with 3.
                val scanModeConfig = (value as Patient).scanModeConfig ?: ScanModeConfig(Equipment.None, 3)
                downstream.emit(scanModeConfig)
            }
            28 -> {
                downstream.emit((value as Patient).forcePhotoMode)
            }
            else -> {
                // Any stage not listed above, such as 29 or a negative number, lands here and
                // reads the feature flag from the patient's settings.
                downstream.emit((value as Patient).settings.featureEnabled)
            }
        }
    }
}
