/*
 * Runs one action for a few hardware keys and reports those keys as consumed.
 */
package talnonix;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class KeyActionListener implements View.OnKeyListener {
	public final Function0 action;

	public KeyActionListener(Function0 action) {
		this.action = action;
	}

	@Override // android.view.View.OnKeyListener
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		Function0 action = this.action;
		boolean result = true;
		// Key 42 fires on press (action 0). Keys 24, 25 and 27 fire on release (action 1) but are
		// consumed on press too. Other keys return false.
		if (keyCode == 42 && event.getAction() == 0) {
			action.invoke();
		} else if (keyCode != 25 && keyCode != 24 && keyCode != 27) {
			result = false;
		} else if (event.getAction() == 1) {
			action.invoke();
		}
		return result;
	}
}
