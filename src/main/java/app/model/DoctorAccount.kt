/*
 * Pairs a Doctor with an optional image as a PatientWrapper, returning them from getPatient and
 * getSource.
 */
package app.model

data class DoctorAccount(
 val account: app.model.Doctor,
 val image: ImageInfo?
) : app.model.PatientWrapper() {
  public override fun getPatient(): app.model.Patient3 {
    return account
  }

  public override fun getSource(): ImageInfo? {
    return image
  }
}
