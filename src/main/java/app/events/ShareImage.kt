/*
 * State with an optional file Uri; toString prints it, showing null when absent.
 */
package app.events

import android.net.Uri

data class ShareImage(val fileUri: Uri?): BaseState() {

    override fun toString(): String {
        return "ShareImage(fileUri=$fileUri)"
    }
}
