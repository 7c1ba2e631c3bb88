/*
 * Bundles a patient with its message info, earlier scans and optional before-after info.
 */
package app.network2

import app.model.BeforeAfterInfo
import app.model.MessagesInfo
import app.model.Patient

data class JournalSource(
    val patient: Patient,
    val messageInfo: MessagesInfo,
    val previousScans: List<*>,
    val beforeAfterInfo: BeforeAfterInfo?
)
