package app.events

import app.model.Auth
import app.photos.PhotoStepItem

/**
 * Validated and rejected steps are kept in separate lists, and either may be empty.
 */
data class PhotosByStepSection internal constructor(
    val validatedPhotosBySteps: List<PhotoStepItem>,
    val rejectedPhotosBySteps: List<PhotoStepItem>,
    val patientHasAppliance: Boolean,
    val auth: Auth,
    val isScanRejected: Boolean) : Dismissible
