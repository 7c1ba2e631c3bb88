package listeners

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.billing.ui.BillingFragment
import app.di.MainTab
import app.home.JournalFragment
import app.home.ScanFragment
import app.settings.SettingsFragment
import com.h43.jalrarix.ui.home.HomeActivity
import com.h43.jalrarix.ui.message.MessageFragment
import ui.options.OptionsFragment

/**
 * Fragment attach listener of the home screens. Kind 1 (HomeActivity): a tab's fragment attaching
 * to the container (a page switch, or the page restored after a recreation) marks its tab in the
 * bottom navigation; other fragments (dialogs, sheets) leave the menu alone.
 */
class FragmentListener(private val kind: Int, private val owner: Any) : FragmentOnAttachListener {

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        when (kind) {
            1 -> {
                val tab = when (fragment) {
                    is JournalFragment -> MainTab.Journal
                    is ScanFragment -> MainTab.Appointment
                    is MessageFragment -> MainTab.Message
                    is SettingsFragment -> MainTab.Profile
                    is OptionsFragment -> MainTab.MoreOptions
                    is BillingFragment -> MainTab.Billing
                    else -> null
                }
                if (tab != null) (owner as HomeActivity).checkMenuItem(tab)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
