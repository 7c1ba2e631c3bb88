/*
 * A VideoEvent with one Uri, never equal to a ShowVideo that holds the same Uri.
 */
package app.events

import android.net.Uri

data class VideoAccepted(val uri: Uri) : VideoEvent()
