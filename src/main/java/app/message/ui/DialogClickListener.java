/*
 * Dialog button listener whose behaviour depends on the integer passed at construction. The
 * pressed button passed to onClick is never consulted.
 */
package app.message.ui;

import android.content.DialogInterface;

import com.h43.jalrarix.ui.login.LoginFlowActivity;
import com.h43.jalrarix.ui.message.MessageFragment;
import com.h43.jalrarix.ui.practice.PracticeActivity;

import screens.ScreenCompanion;
import app.home.SummaryFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int which;

  public DialogClickListener(int which) {
    this.which = which;
  }

  private final void ignoreClick(DialogInterface dialog, int button) {}

  @Override
  public final void onClick(DialogInterface dialog, int button) {
    // Only value 4 acts on the dialog, by dismissing it. Every other value, including unlisted
    // ones, ends the call without touching the dialog.
    switch (this.which) {
      case 0: {
        ScreenCompanion companion = MessageFragment.COMPANION;
        return;
      }
      case 1: {
        int defaultValue = PracticeActivity.DEFAULT_VALUE;
        return;
      }
      case 2:
        break;
      case 3: {
        int defaultValue = SummaryFragment.DEFAULT_VALUE;
        break;
      }
      case 4: {
        int defaultCode = LoginFlowActivity.defaultCode;
        dialog.dismiss();
        return;
      }
      default: {
        int defaultCode = LoginFlowActivity.defaultCode;
        return;
      }
    }
  }
}
