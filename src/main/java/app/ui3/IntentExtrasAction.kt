/*
 * Prepares an Intent before it is started: it can add task flags and copies in key-value extras
 * built by a block.
 */
package app.ui3

import android.content.Intent
import android.os.Parcelable
import app.tooth.support.EventEntry
import app.tooth.support.EventList
import app.tooth.support.EventSink
import java.io.Serializable

class IntentExtrasAction(
    private val withFlags: Boolean,
    private val extrasBlock: (EventSink.() -> Unit)?,
    private val variant: Int,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        if (withFlags) intent.addFlags(
            if (variant == 0) {
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            },
        )
        extrasBlock?.let {
            val scope = EventList().apply(it)
            for (entry in scope.events) {
                if (entry is EventEntry) {
                    val key = entry.key
                    // Only EventEntry values that are Boolean, String, Int, Long, Serializable or
                    // Parcelable are copied, and anything else is skipped. The boxed types are
                    // checked before Serializable, so a value of 5, for example, is put as an Int
                    // extra.
                    when (val value = entry.value) {
                        is Boolean -> intent.putExtra(key, value)
                        is String -> intent.putExtra(key, value)
                        is Int -> intent.putExtra(key, value)
                        is Long -> intent.putExtra(key, value)
                        is Serializable -> intent.putExtra(key, value)
                        is Parcelable -> intent.putExtra(key, value)
                    }
                }
            }
        }
    }
}
