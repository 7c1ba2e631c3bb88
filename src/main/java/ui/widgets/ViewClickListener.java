/*
 * Passes the clicked view to a Kotlin one-argument function; both kind branches do the same, and
 * the constructor takes the action before kind.
 */
package ui.widgets;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewClickListener implements View.OnClickListener {
  public final int kind;
  public final Function1 action;

  public ViewClickListener(Function1 action, int kind) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public final void onClick(View it) {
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
