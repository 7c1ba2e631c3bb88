package ui.widgets;

import android.view.View;

import callbacks.LongClickCallback;
import functions.OneArgFunction;

public final class LongClickListener implements View.OnLongClickListener {
  public final OneArgFunction action;

  public LongClickListener(LongClickCallback action) {
    this.action = action;
  }

  @Override
  public final boolean onLongClick(View it) {
    // The callback's result decides whether the long click is consumed; a null or non-Boolean
    // result throws.
    return (Boolean) action.invoke(it);
  }
}
