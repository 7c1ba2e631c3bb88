package talnonix;

import android.view.KeyEvent;
import android.view.View;

import app.functions.Action;

public final class KeyActionListener implements View.OnKeyListener {
	public final Action action;

	public KeyActionListener(Action action) {
		this.action = action;
	}

	@Override // android.view.View.OnKeyListener
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		Action action = this.action;
		boolean result = true;
		// Key 42 (KEYCODE_N) fires on press. Volume up, volume down and camera (24, 25, 27) fire
		// on release and are consumed on press as well, so the system does not act on them.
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
