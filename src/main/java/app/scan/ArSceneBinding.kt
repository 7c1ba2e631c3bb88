package app.scan

import android.widget.Button
import android.widget.FrameLayout

/** Views of layout fragment_ar_scene: the image label button and the container of the scene view. */
class ArSceneBinding(
    @JvmField val root: FrameLayout,
    @JvmField val imageLabel: Button,
    @JvmField val sceneContainer: FrameLayout,
)
