/*
 * Loads one page of a scan's clinical notifications, newest first, and maps it to an event page
 * tagged with the patient's account id.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Patient3

class FetchCursorList(
    private val repository: app.auth2.ConnectedApiRepository,
    private val scanId: Int,
    private val cursor: String?,
    private val patient: Patient3
) {
    suspend fun run(auth: app.model.Auth): Any {
        val factory = repository.apiFactory
        val env = auth.env
        val api = factory.getApi(env)
        val credentials = auth.credentials
        val headers = app.util3.ImageShadowUtils.singletonMapOf(credentials)
        
        // The page size is fixed at 40 and the sort at creation date descending; the cursor is
        // passed on as given, null included.
        val response = api.getScanClinicalNotifications(
            headers, 
            scanId, 
            40, 
            "creation_date:desc", 
            cursor
        )
        
        return response.toEventPage(patient.getAccountId())
    }
}
