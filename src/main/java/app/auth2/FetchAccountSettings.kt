/*
 * Sends a logout request for the account's environment, with the account's credentials as the
 * header map.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf
import app.model.Patient3

class FetchAccountSettings(
  private val repository: AuthRepository,
  private val account: Patient3
  ) {
  suspend fun invoke() {
    repository.apiFactory.getApi(account.kind.env).logout(singletonMapOf(account.kind.credentials))
  }
}
