/*
 * A data-class value describing a scan. The photo map and both messages may be null; the other
 * fields may not.
 */
package app.events

import app.model.Auth
import java.util.Date

data class InfoScan(
    val date: Date,
    val photosUrl: Map<*, *>?,
    val isCancelled: Boolean,
    val patientMessage: String?,
    val doctorMessage: String?,
    val auth: Auth,
    val hasAppliance: Boolean,
)
