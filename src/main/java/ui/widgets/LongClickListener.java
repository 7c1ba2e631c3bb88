/*
 * Passes the long-clicked view to a Kotlin function and returns its Boolean; true consumes the
 * long click, and a null result throws on unboxing.
 */
package ui.widgets;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LongClickListener implements View.OnLongClickListener {
  public final Function1 action;

  public LongClickListener(Function1 action) {
    this.action = action;
  }

  @Override
  public final boolean onLongClick(View it) {
    return (Boolean) action.invoke(it);
  }
}
