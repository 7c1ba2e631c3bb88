package flowbinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

/** Binding of layout/activity_login: the step container and the loading group. */
class ActivityLoginBinding(private val rootView: ConstraintLayout, val progressGroup: Group) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
