/*
 * Gives the options fragment one lambda type for both its cell click handlers and its view-model
 * parameters, and each instance is fixed to one action code when it is built.
 */
package ui.options

import androidx.lifecycle.viewModelScope
import app.args.BundleArgs
import kotlinx.coroutines.launch
import events.ExtraCellClicked
import events.TertiaryCellClicked
import app.viewmodel.OptionsSaveCoroutine
import app.viewmodel.OptionsStateCoroutine
import app.viewmodel.ResultBuilderCoroutine

// Actions 0..4 handle clicks on the option cells; any other value supplies the view-model parameters.
class OptionsClickAction(val fragment: OptionsFragment, val action: Int) : () -> Any {
   /**
    * With action 5 from the fragment's factory producer, the fallback branch pairs the parsed
    * arguments bundle with null, and requireArguments throws if the fragment has no arguments.
    */
   override fun invoke(): Any {
      when (action) {
         0 -> {
            // Actions 0 and 4 post an event to the view model. Actions 1 to 3 launch coroutines
            // instead.
            fragment.getViewModel().postEvent(ExtraCellClicked)
            return Unit
         }
         1 -> {
            val viewModel = fragment.getViewModel()
            // Launching in viewModelScope lets the work outlive the click, and it is cancelled
            // when the view model is cleared.
            viewModel.viewModelScope.launch { OptionsSaveCoroutine(viewModel).run() }
            return Unit
         }
         2 -> {
            val viewModel = fragment.getViewModel()
            viewModel.viewModelScope.launch { OptionsStateCoroutine(viewModel).run() }
            return Unit
         }
         3 -> {
            val viewModel = fragment.getViewModel()
            viewModel.viewModelScope.launch { ResultBuilderCoroutine(viewModel).run() }
            return Unit
         }
         4 -> {
            fragment.getViewModel().postEvent(TertiaryCellClicked)
            return Unit
         }
         else -> return Pair(BundleArgs.get(fragment.requireArguments()), null)
      }
   }
}
