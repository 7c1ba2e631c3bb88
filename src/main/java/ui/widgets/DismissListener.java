package ui.widgets;

import android.content.DialogInterface;

import androidx.lifecycle.u0_2;

import com.h43.jalrarix.ui.picture.DrawOnPictureActivity;

import app.viewmodel.DrawOnPictureViewModel;
import app.viewmodel.EmitNoneActionCoroutine;
import coroutines.CoroutineLauncher;
import functions.Action;

public final class DismissListener implements DialogInterface.OnDismissListener {
  public final int kind;
  public final Object target;

  public DismissListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // Kinds 0 to 3 all cast target to Action and run it. Any other kind expects a
    // DrawOnPictureActivity, or the cast throws.
    switch (kind) {
      case 0: {
        ((Action)this.target).invoke();
        break;
      }
      case 1: {
        ((Action)this.target).invoke();
        break;
      }
      case 2: {
        ((Action)this.target).invoke();
        break;
      }
      case 3: {
        ((Action)this.target).invoke();
        break;
      }
      default: {
        // Launches the view model's dismiss work in its own scope.
        DrawOnPictureViewModel viewModel = ((DrawOnPictureActivity)this.target).getViewModel();
        CoroutineLauncher.launch(u0_2.l(viewModel), null, 0, new EmitNoneActionCoroutine(viewModel, null), 3);
        break;
      }
    }
  }
}
