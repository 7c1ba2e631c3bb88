/*
 * Presents an account as an AccountSource keyed by accountUserId, with fullname as its label, plus
 * an optional image and service.
 */
package app.model

data class Account2(
 val accountUserId: Int,
 val fullname: String,
 val image: ImageInfo?,
 val upfrontProduct: HealthService?
) : app.model.AccountSource(accountUserId) {
  public override fun getLabel(): String {
    return fullname
  }

  public override fun getSource(): ImageInfo? {
    return image
  }

  public override fun getService(): HealthService? {
    return upfrontProduct
  }

  /**
   * Prints all four properties in declaration order under the prefix Account.
   */
  override fun toString(): String =
    "Account(accountUserId=$accountUserId, fullname=$fullname, image=$image, upfrontProduct=$upfrontProduct)"
}
