/*
 * Writes the patient id and the message id into an EventSink under the same extra keys that
 * ActivityValueProvider reads back.
 */
package app.attachment.send

import app.tooth.support.EventSink

class ExtrasInitializer(
    val messageId: Long,
    val patientId: Int
) : (EventSink) -> Unit {

    override fun invoke(sink: EventSink) {
        sink.logEntry("EXTRA_PATIENT_ID", patientId)
        sink.logEntry("EXTRA_MESSAGE_ID", messageId)
    }

}
