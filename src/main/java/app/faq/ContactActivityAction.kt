/*
 * Runs one activity action picked by kind on each invoke: 0 presses back, 1 passes the activity
 * intent to a call whose thrown errors become null, 2 returns the back-press handler's value, and
 * any other kind calls the view model factory.
 */
package app.faq

import com.h43.jalrarix.ui.faq.ContactActivity

class ContactActivityAction(private val kind: Int, private val activity: ContactActivity) : () -> Any? {

    override fun invoke(): Any? {

        return when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                try {
                    io.sentry.config.a_2.a(activity.intent)
                } catch (e: Throwable) {
                    null
                }
            }
            2 -> {
                val screenId = activity.backPressHandler.value
                screenId
            }
            else -> {
                activity.viewModelFactory()
            }
        }
    }
}
