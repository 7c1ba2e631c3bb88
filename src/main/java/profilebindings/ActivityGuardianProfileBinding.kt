package profilebindings

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout/activity_guardian_profile, whose root is also the fragment container. */
class ActivityGuardianProfileBinding(private val rootView: FrameLayout, val fragmentContainer: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
