/*
 * Dialog dismiss listener that chooses its work by kind: kinds 0 to 3 run the target as a
 * no-argument Kotlin function, and any other kind treats the target as a DrawOnPictureActivity and
 * starts a coroutine in its view model's scope.
 */
package ui.widgets;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.h43.jalrarix.ui.picture.DrawOnPictureActivity;

import app.viewmodel.DrawOnPictureViewModel;
import app.viewmodel.EmitNoneActionCoroutine;
import coroutines.CoroutineLauncher;
import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {
  public final int kind;
  /**
   * Its runtime type must match kind, or the cast in onDismiss throws ClassCastException.
   */
  public final Object target;

  public DismissListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    switch (kind) {
      case 0: {
        ((Function0)this.target).invoke();
        break;
      }
      case 1: {
        ((Function0)this.target).invoke();
        break;
      }
      case 2: {
        ((Function0)this.target).invoke();
        break;
      }
      case 3: {
        ((Function0)this.target).invoke();
        break;
      }
      default: {
        // Launches the view model's dismiss work in its own scope.
        DrawOnPictureViewModel viewModel = ((DrawOnPictureActivity)this.target).getViewModel();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new EmitNoneActionCoroutine(viewModel, null), 3);
        break;
      }
    }
  }
}
