package player

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.h43.jalrarix.ui.video.VideoActivity

/** Intents that open VideoActivity on a single video. */
object VideoPlayerIntents {
    fun createIntent(context: Context, uri: Uri, autoPlay: Boolean, showControls: Boolean, finishOnBack: Boolean): Intent =
        Intent(context, VideoActivity::class.java)
            .putExtra(VideoActivity.EXTRA_VIDEO_URI, uri)
            .putExtra(VideoActivity.EXTRA_AUTO_PLAY, autoPlay)
            .putExtra(VideoActivity.EXTRA_SHOW_CONTROLS, showControls)
            .putExtra(VideoActivity.EXTRA_FINISH_ON_BACK, finishOnBack)
}
