/*
 * Small helpers: an alpha modifier that is skipped when fully opaque, a "name=value" string from
 * the first unexpired cookie, and a test of one value against many.
 */
package app.util3;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import okhttp3.Cookie;

import java.util.Iterator;
import java.util.List;

public abstract class GraphicsCacheUtils {
    public static final Modifier withAlpha(final Modifier modifier, final float alpha) {
        // Exactly 1.0 returns the same modifier instance, adding no alpha layer.
        if (alpha == 1.0f) {
            return modifier;
        }
        return AlphaKt.alpha(modifier, alpha);
    }

    public static final String firstUnexpired(final List cookies) {
        final Iterator iterator = ((Iterable) cookies).iterator();
        Object o;
        do {
            if (!iterator.hasNext()) {
                o = null;
                break;
            }
            o = iterator.next();
        } while ((((Cookie)o).expiresAt() <= System.currentTimeMillis()));
        final Cookie entry = (Cookie)o;
        return (entry != null) ? (entry.name() + "=" + entry.value()) : null;
    }

    public static final boolean isLessThanAll(final Comparable value, final Object... others) {
        for (final Object o : others) {
            // Returns true only when value compares strictly greater than every element, and true
            // for no elements; the first element that is equal or larger ends the loop with false.
            if (value.compareTo(o) <= 0) {
                return false;
            }
        }
        return true;
    }
}
