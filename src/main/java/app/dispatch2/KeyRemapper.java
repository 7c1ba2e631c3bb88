/*
 * Contract for turning a key event into an integer command id.
 */
package app.dispatch2;

import android.view.KeyEvent;

public interface KeyRemapper {
    public int remapKeyCode(KeyEvent keyEvent);
}
