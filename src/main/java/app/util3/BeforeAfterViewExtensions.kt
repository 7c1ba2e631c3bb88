package app.util3

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import app.player2.VideoPlayer
import com.h43.scanlib.ui.view.video.VideoSurfaceView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

fun VideoPlayer.attachSurface(view: VideoSurfaceView) = VideoSurfaceBinder.attachSurface(this, view)

fun VideoPlayer.detachSurface(view: VideoSurfaceView) = VideoSurfaceBinder.detachSurface(this, view)

/** Collects the flow while the owner is started (LifecycleLaunchers.collectInLifecycle). */
fun <T> Flow<T>.observeIn(owner: LifecycleOwner, action: (T) -> Unit): Job =
    LifecycleLaunchers.collectInLifecycle(this, owner, action)

/**
 * Keeps the view's own side margins and adds the navigation bar insets to them; the bottom margin
 * takes the bottom inset too when [bottom] is set.
 */
fun View.applyInsetListenerDefaults(bottom: Boolean = false) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val left = params.leftMargin
    val right = params.rightMargin
    val bottomMargin = params.bottomMargin
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val p = v.layoutParams as ViewGroup.MarginLayoutParams
        p.leftMargin = left + bars.left
        p.rightMargin = right + bars.right
        if (bottom) p.bottomMargin = bottomMargin + bars.bottom
        v.layoutParams = p
        insets
    }
}
