/*
 * Provides three activity-bound actions by id: building an item adapter, dispatching back
 * navigation, or creating the activity's view-model factory.
 */
package app.message.ui

import app.media2.TaskHandler
import com.h43.jalrarix.ui.message.MessageListActivity

class MessageListLambda(
    val activity: MessageListActivity,
    val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val listener = TaskHandler(5, activity)
                ItemAdapter(listener)
            }
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            else -> {
                activity.createViewModelFactory()
            }
        }
    }
}
