/*
 * BaseScanStep pairing a File with an Int patient id; toString prints the name GoToDrawOnPicture.
 */
package app.events

import java.io.File

data class GoToDrawOnPicture2(public val file: File, public val patientId: Int) : BaseScanStep() {
    override fun toString(): String = "GoToDrawOnPicture(file=$file, patientId=$patientId)"
}
