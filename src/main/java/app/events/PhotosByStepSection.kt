/*
 * Groups the validated and rejected PhotoStepItem lists with the appliance and scan-rejection
 * flags and an Auth as a Dismissible. Every field is exposed to Java directly through @JvmField.
 */
package app.events

import app.model.Auth
import app.photos.PhotoStepItem

data class PhotosByStepSection internal constructor(
    @JvmField
    val validatedPhotosBySteps: List<PhotoStepItem>,
    @JvmField
    val rejectedPhotosBySteps: List<PhotoStepItem>,
    @JvmField
    val patientHasAppliance: Boolean,
    @JvmField
    val auth: Auth,
    @JvmField
    val isScanRejected: Boolean) : Dismissible
