package ui.options

import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import events.ExtraCellClicked
import events.TertiaryCellClicked
import lang.KeyValuePair
import app.viewmodel.OptionsSaveCoroutine
import app.viewmodel.OptionsStateCoroutine
import app.viewmodel.ResultBuilderCoroutine

// Actions 0..4 handle clicks on the option cells; any other value supplies the view-model parameters.
class OptionsClickAction(val fragment: OptionsFragment, val action: Int) : () -> Any {
   /**
    * Every branch except the fallback returns Unit, so the result only matters when this instance
    * supplies the view-model parameters.
    */
   override fun invoke(): Any {
      when (action) {
         0 -> {
            fragment.getViewModel().postEvent(ExtraCellClicked)
            return Unit
         }
         1 -> {
            val viewModel = fragment.getViewModel()
            // Actions 1 to 3 launch their coroutine in the view model's scope rather than the
            // fragment's, so the work belongs to the view model.
            CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, OptionsSaveCoroutine(viewModel, null), 3)
            return Unit
         }
         2 -> {
            val viewModel = fragment.getViewModel()
            CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, OptionsStateCoroutine(viewModel, null), 3)
            return Unit
         }
         3 -> {
            val viewModel = fragment.getViewModel()
            CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, ResultBuilderCoroutine(viewModel, null), 3)
            return Unit
         }
         4 -> {
            fragment.getViewModel().postEvent(TertiaryCellClicked)
            return Unit
         }
         else -> return KeyValuePair(fragment.getPatientIdentity(), null)
      }
   }
}
