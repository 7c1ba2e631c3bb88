package app.util3

import app.dental.Appliances
import app.dental.Braces
import app.dental.Treatment
import app.model.Patient

/**
 * The treatment a ScanboxPro scan is filmed for. Its device code travels in ScanboxProDevice:
 * 0 none, 1 braces, 2 aligners, 3 other appliances.
 */
object ResponseHelpers {

    /** The treatment of a device code; 0 and unknown codes give none. */
    @JvmStatic
    fun policyForCode(code: Int): Treatment? = when (code) {
        1 -> Braces.INSTANCE
        2 -> Appliances(1)
        3 -> Appliances(2)
        else -> null
    }

    /**
     * The patient's treatment from the monitoring's appliances (type codes 1 aligner, 2 removable,
     * 3 buccal): aligners first, then removable appliances, then braces; none without monitoring.
     */
    @JvmStatic
    fun policyForResponse(patient: Patient): Treatment? {
        val monitoring = patient.monitoring ?: return null
        return when {
            monitoring.hasAligner() -> Appliances(1)
            monitoring.hasRemovableOnly() -> Appliances(2)
            monitoring.hasBuccalAppliance() -> Braces.INSTANCE
            else -> null
        }
    }
}
