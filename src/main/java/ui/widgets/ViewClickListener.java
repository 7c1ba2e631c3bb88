package ui.widgets;

import android.view.View;

import functions.OneArgFunction;

public final class ViewClickListener implements View.OnClickListener {
  public final int kind;
  public final OneArgFunction action;

  public ViewClickListener(OneArgFunction action, int kind) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public final void onClick(View it) {
    // Both branches pass the clicked view to the action, so kind does not alter behaviour.
    switch (kind) {
      case 0: {
        action.invoke(it);
        return;
      }
      default: {
        action.invoke(it);
      }
    }
  }
}
