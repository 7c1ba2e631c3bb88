/*
 * BaseSelection wrapping an Android Uri; toString prints the name ShowVideo.
 */
package app.events

import android.net.Uri

data class ShowVideo3(
    public val uri: Uri
) : BaseSelection() {
    override fun toString(): String = "ShowVideo(uri=$uri)"
}
