/*
 * Click listener that runs a stored no-argument Kotlin function, with an int kind chosen by
 * whoever creates it.
 */
package ui.widgets;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CellClickListener implements View.OnClickListener {
  public final int kind;
  public final Function0 action;

  /**
   * The argument order here is kind before action, unlike ButtonClickListener and
   * ViewClickListener.
   */
  public CellClickListener(int kind, Function0 action) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public final void onClick(View it) {
    // Every case, 0 through 13 and any other value through default, just invokes action and
    // ignores the clicked view, so kind changes nothing.
    switch (kind) {
      case 0: {
        ((Function0)action).invoke();
        return;
      }
      case 1: {
        ((Function0)action).invoke();
        return;
      }
      case 2: {
        ((Function0)action).invoke();
        return;
      }
      case 3: {
        ((Function0)action).invoke();
        return;
      }
      case 4: {
        ((Function0)action).invoke();
        return;
      }
      case 5: {
        ((Function0)action).invoke();
        return;
      }
      case 6: {
        ((Function0)action).invoke();
        return;
      }
      case 7: {
        ((Function0)action).invoke();
        return;
      }
      case 8: {
        ((Function0)action).invoke();
        return;
      }
      case 9: {
        ((Function0)action).invoke();
        return;
      }
      case 10: {
        ((Function0)action).invoke();
        return;
      }
      case 11: {
        ((Function0)action).invoke();
        return;
      }
      case 12: {
        ((Function0)action).invoke();
        return;
      }
      case 13: {
        ((Function0)action).invoke();
        return;
      }
      default: {
        ((Function0)action).invoke();
      }
    }
  }
}
