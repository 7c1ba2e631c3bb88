/*
 * Holds fifteen views as read-only public fields set once in the constructor, and fulfils
 * ViewBinding by reporting the ConstraintLayout as the root. A caller attaches the screen through
 * getRoot and reaches each child view directly through its field, with no further lookups.
 */
package app.stream

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.ui_kit.AudioController
import com.h43.jalrarix.ui_kit.Banner

/**
 * View binding of the attachment detail screen (AttachmentDetailFragment): the views it looks up
 * by id, in the order of its constructor call.
 */
class AttachmentBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val footerButton: TextView,
    @JvmField val primaryButton: ImageView,
    @JvmField val footerText: TextView,
    @JvmField val audioController: AudioController,
    @JvmField val banner: Banner,
    @JvmField val videoPlaceholder: TextView,
    @JvmField val thumbnail: ImageView,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val footerContainer: ScrollView,
    @JvmField val placeholder: Button,
    @JvmField val content: ProgressBar,
    @JvmField val loadingView: ProgressBar,
    @JvmField val videoContainer: Button,
    @JvmField val imageContainer: ImageView,
) : ViewBinding {
    /**
     * Returns the same first constructor argument on every call rather than building a view, so
     * repeated calls all yield one root instance.
     */
    override fun getRoot(): View = rootLayout
}
