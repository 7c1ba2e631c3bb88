/*
 * Drives KeyActionListener.onKey with made-up KeyEvents and counts the callback's runs. N fires on
 * press. Volume-up and camera are consumed on press and fire on release. Back, or a released N,
 * returns false and fires nothing.
 */
package talnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyActionListenerTest {

    /**
     * JUnit makes a new test instance for each test method, so this count starts at zero in every
     * test.
     */
    private int fired;

    private boolean key(KeyActionListener listener, int action, int code) {
        // KeyEvent(action, code) gives repeat count 0 and no meta state, so every press here is a
        // first press.
        return listener.onKey(null, code, new KeyEvent(action, code));
    }

    @Test
    public void shutterKeysFireOnceAndOtherKeysPassThrough() {
        // The callback is a Kotlin function returning Unit, so Java has to return Unit.INSTANCE
        // explicitly.
        KeyActionListener listener = new KeyActionListener(() -> {
            fired++;
            return Unit.INSTANCE;
        });
        // N fires on press
        assertTrue(key(listener, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_N));
        assertEquals(1, fired);
        // volume and camera keys are consumed on press and fire on release
        assertTrue(key(listener, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(1, fired);
        assertTrue(key(listener, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(2, fired);
        assertTrue(key(listener, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CAMERA));
        assertEquals(3, fired);
        // other keys are left to the system
        assertFalse(key(listener, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(key(listener, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_N));
        assertEquals(3, fired);
    }
}
