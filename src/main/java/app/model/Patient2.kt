/*
 * Presents a patient as an AccountSource keyed by userId; accountUserId is not passed to the
 * superclass, and fullname, image and upfrontProduct back the label, image and service.
 */
package app.model

data class Patient2(
 val accountUserId: Int,
 val userId: Int,
 val fullname: String,
 val image: ImageInfo?,
 val upfrontProduct: HealthService?
) : app.model.AccountSource(userId) {
  public override fun getLabel(): String {
    return fullname
  }

  public override fun getSource(): ImageInfo? {
    return image
  }

  public override fun getService(): HealthService? {
    return upfrontProduct
  }

  override fun toString(): String =
    "Patient(accountUserId=$accountUserId, userId=$userId, fullname=$fullname, image=$image" +
      ", upfrontProduct=$upfrontProduct)"
}
