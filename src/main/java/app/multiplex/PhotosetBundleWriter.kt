/*
 * Fills a Bundle with a patient identity, a photoset ID and a launch-scan flag, so an instance can
 * be passed as a Bundle-writing callback.
 */
package app.multiplex

import android.os.Bundle
import app.args.BundleArgs
import app.model.PatientIdentity

// Both kinds write the same extras
class PhotosetBundleWriter(
    val photoset: PatientIdentity,
    val photosetId: String,
    val launchScan: Boolean,
    val kind: Int,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        BundleArgs.put(bundle, photoset)
        bundle.putString("PHOTOSET_ID", photosetId)
        bundle.putBoolean("LAUNCH_SCAN", launchScan)
    }
}
