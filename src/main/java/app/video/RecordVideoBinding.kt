package app.video

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the video recording screen (RecordVideoActivity): the container of the recording
 * fragment.
 */
class RecordVideoBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val container: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
