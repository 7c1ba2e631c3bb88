/*
 * Packs a single video URI and three playback flags into a VideoActivity intent.
 */
package player

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.video.ScanType
import com.h43.jalrarix.ui.video.VideoActivity

/** Intents that open VideoActivity on a single video (the screen's URI playlist, ScanType.URI). */
object VideoPlayerIntents {
    /**
     * Each flag is stored as given under its own extra key; the intent is only built, so the
     * caller must start it.
     */
    fun createIntent(context: Context, uri: Uri, autoPlay: Boolean, showControls: Boolean, finishOnBack: Boolean): Intent =
        Intent(context, VideoActivity::class.java)
            .putExtra(VideoActivity.EXTRA_VIDEO_TYPE, ScanType.URI)
            .putExtra(VideoActivity.EXTRA_VIDEO_URI, uri)
            .putExtra(VideoActivity.EXTRA_AUTO_PLAY, autoPlay)
            .putExtra(VideoActivity.EXTRA_SHOW_CONTROLS, showControls)
            .putExtra(VideoActivity.EXTRA_FINISH_ON_BACK, finishOnBack)
}
