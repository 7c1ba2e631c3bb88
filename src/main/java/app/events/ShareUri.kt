package app.events

import android.net.Uri

/** The saved comparison picture to share (the before/after screen reads it as uri). */
val Share.uri: Uri get() = sharedUri
