/*
 * Pairs the direct-login layout's root frame with its progress bar; getRoot returns that frame.
 */
package loginbinding

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding

/** Binding of layout/activity_direct_login. */
class LoginBinding(private val rootView: FrameLayout, val progressBar: ProgressBar) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
