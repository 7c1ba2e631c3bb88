/*
 * Reports an upload timing to its session after a fixed one-second pause.
 */
package app.auth2

import app.core.TypedHolder
import kotlinx.coroutines.delay

class DelayedUploadCallback(
    private val uploadSession: TypedHolder, 
    private val delayMillis: Long, 
    private val startTime: Long, 
    private val endTime: Long, 
    private val totalBytes: Int?
) {
    suspend fun run() {
        // The pause is always 1000 ms; delayMillis is only passed on as data.
        delay(1000L)
        uploadSession.recordFrameRate(delayMillis, startTime, endTime, totalBytes)
    }
}
