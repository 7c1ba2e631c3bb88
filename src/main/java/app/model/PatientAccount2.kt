/*
 * Wraps a PatientAccount with an optional image and service; getPatient and getSource return the
 * account and image, while upfrontProduct is reachable only as a property.
 */
package app.model

data class PatientAccount2(
 val account: app.model.PatientAccount,
 val image: ImageInfo?,
 val upfrontProduct: HealthService?
) : app.model.PatientWrapper() {
  public override fun getPatient(): app.model.Patient3 {
    return account
  }

  public override fun getSource(): ImageInfo? {
    return image
  }

  override fun toString(): String =
    "PatientAccount(account=$account, image=$image, upfrontProduct=$upfrontProduct)"
}
