package app.flow2

import android.content.Context
import android.net.Uri
import com.h43.jalrarix.ui.video.VideoActivity
import player.VideoPlayerIntents

/**
 * Opens the video at [uri] in VideoActivity (MessageAttachmentOpener), with the single-video
 * settings the other callers use: plays at once, controls shown.
 */
fun VideoActivity.Companion.start(context: Context, uri: Uri) {
    context.startActivity(VideoPlayerIntents.createIntent(context, uri, true, true, false))
}
