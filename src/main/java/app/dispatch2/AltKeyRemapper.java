/*
 * Turns a key event into an integer command id by checking the Alt and Shift modifiers against
 * four direction keys. Any event that matches none of them goes to the shared fallback in
 * KeyMappingDefaults, so a caller always gets some result from the same entry point.
 */
package app.dispatch2;

import android.view.KeyEvent;

import input.KeyCodes;
import keys.KeyMatcher;

public final class AltKeyRemapper implements KeyRemapper {

    // Alt with or without Shift maps four keys to command ids; anything else goes to the defaults.
    @Override
    public int remapKeyCode(KeyEvent keyEvent) {
        // Zero means no match yet. The check at the end relies on this to hand the event to the
        // fallback.
        int out = 0;

        // queries
        boolean shiftPressed = keyEvent.isShiftPressed();
        boolean altPressed = keyEvent.isAltPressed();

        // Shift+Alt must be tested first, because the plain-Alt branch below would also accept
        // events with Shift held. For example, Shift+Alt+left gives 41 while Alt+left alone gives
        // 9.
        if (shiftPressed && altPressed) {
            long keyCodeToRemap = KeyCodes.toKey(keyEvent.getKeyCode());
            if (KeyMatcher.matches(keyCodeToRemap, FileSorter.directionLeft)) {
                out = 41;
            } else if (KeyMatcher.matches(keyCodeToRemap, FileSorter.directionRight)) {
                out = 42;
	    } else if (KeyMatcher.matches(keyCodeToRemap, FileSorter.directionUp)) {
                out = 33;
            } else if (KeyMatcher.matches(keyCodeToRemap, FileSorter.directionDown)) {
                out = 34;
            }
        } else if (altPressed) {
            long keyCodeToRemap = KeyCodes.toKey(keyEvent.getKeyCode());
            if (KeyMatcher.matches(keyCodeToRemap, FileSorter.directionLeft)) {
                out = 9;
            } else if (KeyMatcher.matches(keyCodeToRemap, FileSorter.directionRight)) {
                out = 10;
            } else if (KeyMatcher.matches(keyCodeToRemap, FileSorter.directionUp)) {
                out = 15;
            } else if (KeyMatcher.matches(keyCodeToRemap, FileSorter.directionDown)) {
                out = 16;
            }
        }

        // None of the eight matched ids is zero, so only unmatched keys, or events without Alt,
        // reach the fallback.
        if (out == 0) {
            out = KeyMappingDefaults.keyRemapper.remapKeyCode(keyEvent);
        }

        return out;
    };

}
