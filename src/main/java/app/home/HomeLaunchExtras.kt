package app.home

import extras.ExtrasBuilder
import homepages.HomePage

/**
 * Each instance writes fixed launch extras. The argument must be an ExtrasBuilder or the cast
 * throws.
 */
internal class HomeLaunchExtras(
    private val switchIndex: Int
): (Any?) -> Unit {

    companion object {

        val LAUNCH_BILLING_IN_SINGLE_MODE = HomeLaunchExtras(0)

        val GO_TO_UPLOAD_SCREEN = HomeLaunchExtras(1)

        val CANCEL_SCAN = HomeLaunchExtras(2)
    }

    override fun invoke(extras: Any?) {
        when (switchIndex) {
            0 -> (extras as ExtrasBuilder).put("HomeActivity_LaunchBillingInSingleMode", true)
            1 -> (extras as ExtrasBuilder).run {
                put("HomeActivity_GoToUploadScreen", true)
                // Going to the upload screen also selects the Journal page.
                put("HomeActivity_PageToDisplay", HomePage.Journal)
            }
            else -> (extras as ExtrasBuilder).put(
                "com.h43.jalrarix.ui.message.extra-cancel-scan",
                true
            )
        }
    }
}
