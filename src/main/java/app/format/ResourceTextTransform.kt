package app.format

import android.content.Context
import app.home.HomeEntry

/**
 * Turns an item into the text of one of its string resources, for joinToString. Kind 13 (the
 * release notes dialog, Dialogs.showEntriesDialog) gives a HomeEntry's message; it is the only
 * kind any caller passes.
 */
class ResourceTextTransform(
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = when (kind) {
        13 -> context.getString((item as HomeEntry).messageRes)
        else -> throw IllegalArgumentException("ResourceTextTransform kind $kind")
    }
}
