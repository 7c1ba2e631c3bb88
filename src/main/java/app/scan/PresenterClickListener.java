/*
 * Click handler whose kind 0 forwards the tap to the view model's onPrimaryClick and whose other
 * kinds launch a PageSync job in the view model's scope; the view model is looked up on each
 * click.
 */
package app.scan;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.data.flow.PageSync;
import app.data.flow.PlayerViewModel;
import coroutines.CoroutineLauncher;

public final class PresenterClickListener implements View.OnClickListener {
   public final int kind;
   public final TaggedActionFragment owner;

   public PresenterClickListener(TaggedActionFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         this.owner.getViewModel().onPrimaryClick();
         break;
      default:
         PlayerViewModel viewModel = this.owner.getViewModel();
         CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new PageSync(viewModel, null), 3);
      }

   }
}
