package ui.widgets;

import android.view.View;

import functions.Action;

public final class CellClickListener implements View.OnClickListener {
  public final int kind;
  public final Action action;

  public CellClickListener(int kind, Action action) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public final void onClick(View it) {
    // kind changes nothing: every case, including the default, invokes the same action. A null
    // action throws on click.
    switch (kind) {
      case 0: {
        ((Action)action).invoke();
        return;
      }
      case 1: {
        ((Action)action).invoke();
        return;
      }
      case 2: {
        ((Action)action).invoke();
        return;
      }
      case 3: {
        ((Action)action).invoke();
        return;
      }
      case 4: {
        ((Action)action).invoke();
        return;
      }
      case 5: {
        ((Action)action).invoke();
        return;
      }
      case 6: {
        ((Action)action).invoke();
        return;
      }
      case 7: {
        ((Action)action).invoke();
        return;
      }
      case 8: {
        ((Action)action).invoke();
        return;
      }
      case 9: {
        ((Action)action).invoke();
        return;
      }
      case 10: {
        ((Action)action).invoke();
        return;
      }
      case 11: {
        ((Action)action).invoke();
        return;
      }
      case 12: {
        ((Action)action).invoke();
        return;
      }
      case 13: {
        ((Action)action).invoke();
        return;
      }
      default: {
        ((Action)action).invoke();
      }
    }
  }
}
