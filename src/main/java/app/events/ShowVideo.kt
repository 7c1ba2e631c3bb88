/*
 * A VideoEvent holding an Android Uri, with the same shape as VideoAccepted but a distinct type.
 */
package app.events

import android.net.Uri

data class ShowVideo(val uri: Uri) : VideoEvent()
