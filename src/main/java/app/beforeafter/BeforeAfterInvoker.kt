/*
 * Performs one action for the before/after activity, selected by caseIndex. Indices 0, 2 and 3
 * each build a new fragment carrying the activity's args. Index 1 clears the view model's
 * selection, and 4 to 6 send share, save and before/after click events to the view model. Any
 * other index returns the args themselves. Each call reads the activity's args and view model
 * afresh, so it uses their state at the moment of invocation.
 */
package app.beforeafter

import app.events.BeforeAfterClickEvent
import app.events.SaveClickEvent
import app.events.ShareClickEvent
import fragments.FragmentArgs.withArguments
import app.message.ui.BundleArgumentsSetter
import app.viewmodel.clearSelection
import androidx.lifecycle.viewModelScope
import com.h43.jalrarix.ui.beforeafter.BeforeAfterActivity
import kotlinx.coroutines.launch
import ui.beforeafter.BeforeAfterFragment
import ui.beforeafter.BeforeAfterFragment2
import ui.beforeafter.ComparisonFragment

class BeforeAfterInvoker(
    private val activity: BeforeAfterActivity,
    private val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val args = activity.args
                val fragment = BeforeAfterFragment2()
                withArguments(fragment, BundleArgumentsSetter(args, 3))
                return fragment
            }
            1 -> {
                val model = activity.viewModel
                // launch returns at once, so Unit is returned before the selection has actually
                // been cleared.
                model.viewModelScope.launch { model.clearSelection() }
                return Unit
            }
            2 -> {
                val args = activity.args
                val fragment = BeforeAfterFragment()
                withArguments(fragment, BundleArgumentsSetter(args, 4))
                return fragment
            }
            3 -> {
                val args = activity.args
                val fragment = ComparisonFragment()
                withArguments(fragment, BundleArgumentsSetter(args, 5))
                return fragment
            }
            4 -> {
                activity.viewModel.onEvent(ShareClickEvent)
                return Unit
            }
            5 -> {
                activity.viewModel.onEvent(SaveClickEvent)
                return Unit
            }
            6 -> {
                activity.viewModel.onEvent(BeforeAfterClickEvent)
                return Unit
            }
        }
        // Reached only for indices outside 0 to 6.
        return activity.args
    }
}
