/*
 * A list item pairing a Patient with its optional image.
 */
package app.model

data class GuardianPatient(
 val patient: app.model.Patient,
 val image: ImageInfo?) : app.model.ListItem()
