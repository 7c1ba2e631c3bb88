package app.ui2

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.h43.scanlib.ui.view.MediaController
import com.h43.scanlib.ui.view.video.VideoSurfaceView

/**
 * View binding of a video scene page (layout item_pager_media, BaseSceneFragment): the media
 * controller, the video surface and the subtitle text.
 */
class MediaPageBinding(
    @JvmField val rootLayout: FrameLayout,
    @JvmField val controller: MediaController,
    @JvmField val videoView: VideoSurfaceView,
    @JvmField val subtitles: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
