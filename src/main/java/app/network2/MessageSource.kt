/*
 * Pairs a patient with its message info and an untyped list of earlier scans.
 */
package app.network2

import app.model.MessagesInfo
import app.model.Patient

data class MessageSource (
        val patient: Patient,
        val messageInfo: MessagesInfo,
        val previousScans: List<*>
)
