package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.view.PreviewView

/**
 * Views of a video scene (layout 2131624118), set one by one by VideoSceneFragment once all
 * eleven are found.
 */
class SceneBinding {
    lateinit var touchArea: View
    lateinit var videoContainer: FrameLayout
    lateinit var faceImage: ImageView
    lateinit var cameraPreview: PreviewView
    lateinit var progress: ProgressBar
    lateinit var helpButton: ImageButton
    lateinit var proButton: ImageButton
    lateinit var proDivider: View
    lateinit var highlightFrame: FrameLayout
    lateinit var titleText: TextView
    lateinit var infoText: TextView
}
