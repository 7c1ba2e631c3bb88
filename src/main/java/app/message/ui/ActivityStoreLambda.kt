/*
 * Returns one object drawn from a fragment, chosen by an integer id, so one class serves as many
 * zero-argument providers.
 */
package app.message.ui

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.KodeinAware

class ActivityStoreLambda(
    val fragment: Fragment,
    val id: Int
) : () -> Any {
    override fun invoke(): Any {
        // Unlisted ids, such as 1 or 3, fall through to the host activity's view-model store.
        return when (id) {
            0, 21, 24, 28 -> {
                fragment
            }
            25 -> {
                 fragment.requireContext()
            }
            26 -> fragment.requireActivity()
            27 -> {
                // Throws if the fragment has no activity or the application is not KodeinAware.
                val applicationContext = fragment.activity!!.applicationContext
                val androidApplication = applicationContext as KodeinAware
                androidApplication.kodein
            }
            2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 23 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                val activity = fragment.requireActivity()
                activity.viewModelStore
            }
        }
    }
}
