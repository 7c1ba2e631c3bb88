/*
 * A list item holding a patient identity, first and last name, optional email and optional image.
 */
package app.model

data class UserPatient(
 val patientIdentity: app.model.PatientIdentity,
 val firstName: String,
 val lastName: String,
 val email: String?,
 val image: ImageInfo?) : app.model.ListItem()
