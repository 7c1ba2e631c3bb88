package home

import android.view.MenuItem
import app.di.MainTab
import com.google.android.material.navigation.NavigationBarView
import com.h43.jalrarix.ui.home.HomeActivity
import com.h43.jalrarix.ui.home.HomeActivity.Companion.toMenuId

/**
 * Bottom navigation of the home screens. Kind 0 (DoctorHomeActivity): DoctorNavigationItemListener
 * (the practice home's menu: three ids select pages 1 to 3). Kind 1 (HomeActivity): the tab whose menu id was picked
 * is shown; the menu already marks the item, so it is not updated again.
 */
class NavigationItemListener(private val kind: Int, private val activity: Any) :
    NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean = when (kind) {
        0 -> DoctorNavigationItemListener(activity).onNavigationItemSelected(item)
        1 -> {
            val tab = MainTab.entries.firstOrNull { it.toMenuId() == item.itemId }
            if (tab != null) (activity as HomeActivity).showPage(tab, false, false)
            tab != null
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
