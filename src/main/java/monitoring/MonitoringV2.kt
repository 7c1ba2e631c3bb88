/*
 * Holds one monitoring record as an immutable data class: status, five nullable lifecycle dates,
 * flags, product, upfront health service product and two appliances.
 */
package monitoring

import app.model.HealthService as HSProduct
import app.model.Product
import java.util.Date

data class MonitoringV2(
    val status: HealthProgramStatus,
    val dueDate: Date?,
    val startDate: Date?,
    val stopDate: Date?,
    val pauseDate: Date?,
    val resumeDate: Date?,
    val showDueDateToPatient: Boolean,
    val product: Product?,
    val isGoLive: Boolean,
    val mxAppliance: Appliance?,
    val mdAppliance: Appliance?,
    val upfrontProduct: HSProduct?
)
