package app.scan.ui2

import android.widget.FrameLayout
import androidx.camera.view.PreviewView

/**
 * View binding of the photo camera screen's preview: the root frame and the camera preview.
 */
class CameraPreviewBinding(
    @JvmField val root: FrameLayout,
    @JvmField val preview: PreviewView,
)
