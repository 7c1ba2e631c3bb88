/*
 * Fetches appointment slots for one patient from the API chosen by the auth's environment and
 * converts the reply with toAppointmentSlots, run as a suspend function of Auth.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.Patient
import app.util3.ImageShadowUtils
import app.tooth.support.DateUtils2
import java.util.Date

class AppointmentSlotLoader(
    private val repository: ConnectedApiRepository,
    private val fromDate: Date?,
    private val request: Patient,
    private val days: Int,
) : suspend (Auth) -> Any? {
    /**
     * A null fromDate is sent as null; otherwise the date is formatted while holding the shared
     * ISO_DATE formatter's monitor, so concurrent loaders never use it at once.
     */
    override suspend fun invoke(auth: Auth): Any? =
        repository.apiFactory.getApi(auth.env).getAppointmentSlots(
            ImageShadowUtils.singletonMapOf(auth.credentials),
            request.monitoringId,
            fromDate?.run { synchronized(DateUtils2.ISO_DATE) { DateUtils2.ISO_DATE.format(this) } },
            request.practice.monitoringId,
            days
        ).toAppointmentSlots()
}
