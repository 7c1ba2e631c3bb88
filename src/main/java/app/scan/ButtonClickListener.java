/*
 * Click handler for the controls fragment whose kind picks one reaction. Kind 0 shows a busy state
 * and launches FlagEmitter in the view model's scope. Kinds 1 to 3 push a new scan state into the
 * view model's stateFlow, and any other kind launches RefreshCollector.
 */
package app.scan;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelKt;

import com.h43.jalrarix.ui_kit.TaggedButton;

import app.data.flow.FlagEmitter;
import app.data.flow.PlayerViewModel;
import app.data.flow.RefreshCollector;
import coroutines.CoroutineLauncher;
import app.pause.ScanStateB;
import app.pause.ScanStateC;
import app.pause.ScanStateD;
import app.scheduling.BadgeDetailBinding;

public final class ButtonClickListener implements View.OnClickListener {
   public final int kind;
   public final ControlsFragment owner;

   public ButtonClickListener(ControlsFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View clicked) {
      switch(this.kind) {
      case 0: {
         ControlsFragment fragment = this.owner;
         ControlsBinding binding = fragment.binding;
         // With a bound view, the action button is hidden but keeps its layout space (4 is
         // INVISIBLE) and the progress bar is shown (0 is VISIBLE). The other four buttons stop
         // taking taps. StateCollector2 kind 0 undoes exactly these changes when a ScanStateA
         // arrives.
         if (binding != null) {
            View view = (Button)binding.actionButton;
            view.setVisibility(4);
            view = (ProgressBar)binding.progressBar;
            view.setVisibility(0);
            view = (Button)binding.startedButton;
            view.setClickable(false);
            view = (Button)binding.secondaryButton;
            view.setClickable(false);
            view = (Button)binding.tertiaryButton;
            view.setClickable(false);
            view = (TaggedButton)binding.taggedButton;
            view.setClickable(false);
         }

         // The job launches whether or not the view is bound.
         PlayerViewModel viewModel = fragment.getViewModel();
         CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new FlagEmitter(viewModel, null), 3);
         break;
      }
      case 1: {
         PlayerViewModel viewModel = this.owner.getViewModel();
         ScanStateB state = ScanStateB.INSTANCE;
         MutableStateFlow stateFlow = viewModel.stateFlow;
         stateFlow.getClass();
         stateFlow.setValue(state);
         break;
      }
      case 2: {
         PlayerViewModel viewModel = this.owner.getViewModel();
         ScanStateC state = ScanStateC.INSTANCE;
         MutableStateFlow stateFlow = viewModel.stateFlow;
         stateFlow.getClass();
         stateFlow.setValue(state);
         break;
      }
      case 3: {
         PlayerViewModel viewModel = this.owner.getViewModel();
         // Unlike the singleton states of kinds 1 and 2, this state is built fresh and carries the
         // view model's current isFinished value.
         ScanStateD state = new ScanStateD(viewModel.isFinished);
         MutableStateFlow stateFlow = viewModel.stateFlow;
         stateFlow.getClass();
         stateFlow.setValue(state);
         break;
      }
      default: {
         PlayerViewModel viewModel = this.owner.getViewModel();
         CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new RefreshCollector(viewModel, null), 3);
      }
      }

   }
}
