/*
 * Click listener for the dialog's buttons: it runs the button's action and then, if the owning
 * DialogBuilder has a dismissAction, runs that to close the dialog.
 */
package ui.widgets;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ButtonClickListener implements View.OnClickListener {
  public final int kind;
  public final Function0 action;
  public final DialogBuilder dialog;

  public ButtonClickListener(Function0 action, DialogBuilder dialog, int kind) {
    this.kind = kind;
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View it) {
    // Every kind does the same; dismissAction is read at click time, so it is null, and skipped,
    // unless createDialog has run on the builder.
    switch (kind) {
      case 0: {
        this.action.invoke();
        Function0 dismissAction = this.dialog.dismissAction;
        if (dismissAction != null) {
          dismissAction.invoke();
        }
        return;
      }
      default: {
        this.action.invoke();
        Function0 dismissAction = this.dialog.dismissAction;
        if (dismissAction != null) {
          dismissAction.invoke();
        }
        return;
      }
    }
  }
}
