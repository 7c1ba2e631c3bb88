/*
 * Keeps a linked history of text field values, with the newest entry in current and each entry
 * pointing to the one before it through first. A change that keeps the same text but differs in
 * other ways overwrites the newest entry in place. A change of text pushes a new entry and adds
 * its full length to a running total; once that total passes 100000, the oldest entry is unlinked.
 */
package app.dispatch2

import app.collect.MediaHolder
import app.textfield.TextFieldValue

class TextUndoStack {
    val maxLength = 100000
    var current: MediaHolder? = null
    var mergeAnchor: MediaHolder? = null
    var totalLength: Int = 0
    var lastChangeTime: Long? = null
    var isMerging: Boolean = false

    fun recordChange(value: TextFieldValue) {
        isMerging = false
        val head = current
        // An identical value is ignored, although isMerging has already been cleared above.
        if (value == head?.second) return
        if (value.annotatedText.text == (current?.second as TextFieldValue?)?.annotatedText?.text) {
            val latest = current
            if (latest != null) {
                latest.second = value
            }
        } else {
            val previous = current
            current = MediaHolder(previous, 1, value)
            mergeAnchor = null
            totalLength += value.annotatedText.text.length
            if (totalLength > maxLength) {
                // Drops the oldest entry once the stored text exceeds the limit.
                var oldest = current
                // With a single entry there is nothing older to drop, so the history stays as it
                // is even when over the limit; each change drops at most one entry.
                if (oldest?.first != null) {
                    while ((oldest?.first as MediaHolder?)?.first != null) {
                        oldest = oldest?.first as MediaHolder?
                    }
                    if (oldest != null) {
                        oldest.first = null
                    }
                }
            }
        }
    }
}
