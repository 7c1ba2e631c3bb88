/*
 * Pairs a PracticeEmployeeRecord with an optional image as a PatientWrapper, returning them from
 * getPatient and getSource.
 */
package app.model

data class PracticeEmployeeAccount(
 val account: app.model.PracticeEmployeeRecord,
 val image: ImageInfo?
) : app.model.PatientWrapper() {
  public override fun getPatient(): app.model.Patient3 {
    return account
  }

  public override fun getSource(): ImageInfo? {
    return image
  }
}
