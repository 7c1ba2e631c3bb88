/*
 * BaseScanStep pairing a File with an Int patient id; toString prints the name GoToSendAttachment.
 */
package app.events

import java.io.File

data class GoToSendAttachment2(public val file: File, public val patientId: Int) : BaseScanStep() {
    override fun toString(): String = "GoToSendAttachment(file=$file, patientId=$patientId)"
}
