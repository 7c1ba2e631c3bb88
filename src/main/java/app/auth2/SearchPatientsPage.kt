/*
 * Fetches one page of 40 patients sorted by full name, ascending, optionally filtered by name.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.doctor2.PatientV2List
import com.h43.jalrarix.net.API
import java.net.URLEncoder

class SearchPatientsPage(
    private val userId: String,
    private val name: String?,
    private val account: Patient4,
    private val repository: ConnectedApiRepository
) {
  suspend fun invoke(auth: Auth): PatientV2List {
    return repository.apiFactory.getApi(auth.env).let { api ->
      val headers = singletonMapOf(auth.credentials)
      // URL-encodes the name as UTF-8 form data, so "Ann Lee" becomes "Ann+Lee". A null name sends
      // no filter.
      val encodedName = if (name != null) URLEncoder.encode(name, Charsets.UTF_8.name()) else null

      val response: API.CursorList<API.PatientV2> = api.getPatientsPage(headers, 40, "fullname:asc", userId, encodedName)

      val items=response.items.map { item -> item.toPatientV2(account.accountId,account.kind) }
      // cursor.after is returned so the caller can request the following page.
      PatientV2List(items,response.cursor.after)

    }
  }
}
