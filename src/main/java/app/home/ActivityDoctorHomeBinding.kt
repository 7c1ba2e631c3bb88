package app.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * View binding of the clinician home screen (DoctorHomeActivity): the bottom navigation above the
 * fragment container.
 */
class ActivityDoctorHomeBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val bottomNavigationView: BottomNavigationView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
