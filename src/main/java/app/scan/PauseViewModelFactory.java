/*
 * Builds the PlayerViewModel for a fragment from the ScanState stored in its arguments under
 * EXTRA_PAUSE_PAGE, ignoring the requested model class. Missing arguments or a missing entry both
 * end in IllegalStateException. The fragment must therefore carry that argument before its view
 * model is requested.
 */
package app.scan;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.ComposeViewUtils;

import app.data.flow.PlayerViewModel;

import app.pause.ScanState;

public final class PauseViewModelFactory implements ViewModelProvider.Factory {
   public final ContainerFragment fragment;

   public PauseViewModelFactory(ContainerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final ViewModel create(Class modelClass) {
      Bundle arguments = this.fragment.getArguments();
      ScanState pausePage;
      if (arguments != null) {
         pausePage = (ScanState)ComposeViewUtils.getParcelableCompat(arguments, "EXTRA_PAUSE_PAGE", ScanState.class);
      } else {
         pausePage = null;
      }

      if (pausePage == null) {
         String message = "Required currentPausePage was null".toString();
         throw new IllegalStateException(message);
      } else {
         return new PlayerViewModel(pausePage);
      }
   }
}
