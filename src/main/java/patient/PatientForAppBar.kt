/*
 * Pairs a full name with an optional image, as a data class with value equality.
 */
package patient

import app.model.ImageInfo

data class PatientForAppBar(
    val fullName: String,
    val image: ImageInfo?
)
