/*
 * Maps an integer kind to an action for the light gallery screen, so it can serve as a no-argument
 * callback returning T. Kinds 0 and 1 both trigger the back dispatcher, kind 2 gathers the launch
 * extras into a list, and any other kind returns maintenanceId. T is cast unchecked, so it must
 * match the kind.
 */
package app.multiplex

import com.h43.jalrarix.ui.previous.PreviousScanGalleryLightActivity

class LightGalleryActivityAction<T>(
    val activity: PreviousScanGalleryLightActivity,
    val kind: Int,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                Unit as T
            }
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                Unit as T
            }
            2 -> {
                // An extra of -1 counts as absent, and a missing scan or patient ID throws.
                // Extracted defaults to false and index keeps -1.
                val scanId = activity.intent.getIntExtra("com.h43.jalrarix.ui.previous.SCAN_ID", -1)
                    .takeUnless { it == -1 }
                    ?: throw IllegalArgumentException("Missing the scan id")
                val patientId = activity.intent.getIntExtra("com.h43.jalrarix.ui.previous.PATIENT_ID", -1)
                    .takeUnless { it == -1 }
                    ?: throw IllegalArgumentException("Missing the patient id")

                val extracted = activity.intent.getBooleanExtra("com.h43.jalrarix.ui.previous.EXTRACTED", false)
                val index = activity.intent.getIntExtra("com.h43.jalrarix.ui.previous.INDEX", -1)

                listOf(scanId, patientId, extracted, index) as T
            }
            else -> activity.maintenanceId as T
        }
}
