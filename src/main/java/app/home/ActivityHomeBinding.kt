package app.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * View binding of the patient home screen (HomeActivity): the bottom navigation above the fragment
 * container.
 */
class ActivityHomeBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val navigationView: BottomNavigationView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
