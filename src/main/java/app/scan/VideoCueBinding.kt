package app.scan

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.tutorial2.CallbackResult
import app.video2.ScaleMode
import com.h43.scanlib.ui.view.video.VideoSurfaceView

/** The views of fragment_box3d_scan_video_cue that VideoCueFragment binds. */
class VideoCueBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val actionButton: Button,
    @JvmField val closeButton: Button,
    @JvmField val videoView: View,
    @JvmField val optionButton: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** The advance listener's value of a video cue, null when the cue has none. */
val CallbackResult.extra: Int?
    get() = extra_data

/** Sets how the video fills the surface (the view's videoScalingMode). */
fun VideoSurfaceView.setVideoScalingMode(mode: ScaleMode) {
    videoScalingMode = mode
}
