/*
 * Maps a fixed index to a click or callback action on HomeFragment's view model, so one class
 * serves every listener the fragment registers. Indices 0 to 3 first record a tracker call and
 * then send the matching navigation event, which HomeFragmentObserver turns into a screen change.
 * The result is cast unchecked to T, so a caller's chosen T must match what its branch returns.
 */
package app.home

import homeevents.OpenAdditionalScanCenter
import homeevents.OpenMessageList
import homeevents.OpenNotificationCenter
import homeevents.SimpleHomeEvent
import preferences.LogoutFlag

internal class HomeFragmentAction<T>(
    private val switchIndex: Int,
    private val fragment: HomeFragment
): () -> T {

    // Index 6 supplies the account id; every other index runs an action and yields Unit.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        when (switchIndex) {
            0 -> fragment.getViewModel().run {
                tracker.onProfileClicked()
                sendEvent(SimpleHomeEvent.OpenProfile)
            }
            1 -> fragment.getViewModel().run {
                tracker.onAdditionalScansClicked()
                sendEvent(OpenAdditionalScanCenter)
            }
            2 -> fragment.getViewModel().run {
                tracker.onMessagesClicked()
                sendEvent(OpenMessageList)
            }
            3 -> fragment.getViewModel().run {
                tracker.onNotificationsClicked()
                sendEvent(OpenNotificationCenter)
            }
            // Used by the banner button, so tapping it retries the refresh.
            4 -> fragment.getViewModel().refresh()
            // Callback of the automatic logout dialog: resets both automatic logout flags.
            5 -> fragment.getViewModel().run {
                preferenceStore.preference("automatic_logout_flag", LogoutFlag.AUTOMATIC_LOGOUT).set(false)
                preferenceStore.preference("automatic_logout_dental_pro_flag", LogoutFlag.AUTOMATIC_LOGOUT_DENTAL_PRO).set(false)
                // The session acknowledgement runs only after both flags have been reset.
                session.acknowledgeLogout()
            }
            else -> return fragment.accountId() as T // == 6
        }
        // Indices 0 to 5 all reach this point and yield Unit.
        return Unit as T
    }
}
