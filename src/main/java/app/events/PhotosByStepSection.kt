package app.events

import app.model.Auth

/**
 * Validated and rejected steps are kept in separate lists, and either may be empty.
 */
data class PhotosByStepSection internal constructor(
    val validatedPhotosBySteps: List<PhotosByStepDisplay>,
    val rejectedPhotosBySteps: List<PhotosByStepDisplay>,
    val patientHasAppliance: Boolean,
    val auth: Auth,
    val isScanRejected: Boolean) : Dismissible
