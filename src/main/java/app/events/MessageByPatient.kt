/*
 * Summary of one patient's messages, with an id, a name, an optional image and preview text, plus
 * hand-written hash and text.
 */
package app.events

import app.model.RemoteImage

data class MessageByPatient(val patientId:Int, val fullname:String, val image:RemoteImage?,
                            val messagePreview:String):BaseError() {

    // the message count is always 0
    override fun hashCode(): Int {
        // Each field is added, then the total is multiplied by 31, so the closing 0 leaves it
        // unchanged. A null image adds 0, and overflow wraps.
        var result = patientId.hashCode() * 31
        result = (result + fullname.hashCode()) * 31
        result = (result + (image?.hashCode() ?: 0)) * 31
        result = (result + messagePreview.hashCode()) * 31
        return result + 0.hashCode()
    }

    override fun toString(): String {
        return "MessageByPatient(patientId=$patientId, fullname=$fullname, image=$image, messagePreview=$messagePreview, messageCount=0)"
    }
}
