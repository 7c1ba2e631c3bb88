/*
 * Requests one page of a patient's published scans, newest due date first, starting from the given
 * cursor. It returns the converted scans together with the cursor for the following page.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Patient3 as Account
import app.model.Auth
import app.domain.user.PreviousScanV2List

class ScanListLoader(
    private val repository: ConnectedApiRepository,
    private val pageSize: Int,
    private val cursor: String,
    private val scanListRequest: Account,
) : suspend (Auth) -> Any {
    override suspend fun invoke(request: Auth): Any {
        val api = repository.apiFactory.getApi(request.env)
        val scans = api.listPatientScans(
            singletonMapOf(request.credentials),
            pageSize,
            40,
            "due_date:desc",
            "planning",
            cursor,
            "photos.cropped",
            "published",
        )
        val source = scanListRequest.accountId
        // Each item is converted with the account id as its source and the page size. The cursor
        // for the next page is taken from scans.cursor.after.
        val tempScans = scans.items.map { scan ->
            scan.toScan(source, pageSize)
        }
        return PreviousScanV2List(
            scans.cursor.after,
            tempScans,
        )
    }
}
