/*
 * Holds one static dispatcher, built once when the class is initialized from a library callback
 * adapter. AltKeyRemapper calls it when no Alt mapping applies.
 */
package app.dispatch2;

import app.dispatch.LibraryCallbackAdapter;
import app.dispatch8.ActionDispatcher;

public abstract class KeyMappingDefaults {
    public static final ActionDispatcher keyRemapper;

    static {
        CtrlPressedProperty ctrlPressed = CtrlPressedProperty.INSTANCE;
        LibraryCallbackAdapter adapter = new LibraryCallbackAdapter(1, (byte) 0);
        keyRemapper = new ActionDispatcher(1, adapter);
    }
}
