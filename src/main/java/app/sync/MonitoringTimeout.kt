package app.sync

import app.model.Monitoring
import java.util.Date

/**
 * Whether the patient's monitoring has run out (its end date is past): UploadStateMachine then
 * picks a step whatever the scan's due date. Monitoring without an end date never times out.
 */
internal fun Monitoring.isTimedOut(): Boolean = end?.before(Date()) == true
