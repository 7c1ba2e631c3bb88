package app.util3;

import androidx.compose.ui.graphics.Shape;
import ui.ViewModelStoreOwnerHolder;

/**
 * Compose clip(shape) and clipToBounds() (graphicsLayer with clip) over obfuscated names, merged
 * into ModifierUtils by R8 and moved out of it unchanged; nothing in the app calls them.
 */
public abstract class LibraryModifierUtils {
    public static final ViewModelStoreOwnerHolder withShadowShape(final ViewModelStoreOwnerHolder modifier, final Shape shape) {
        return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927);
    }

    public static final ViewModelStoreOwnerHolder withShadowDefaults(final ViewModelStoreOwnerHolder modifier) {
        return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975);
    }
}
