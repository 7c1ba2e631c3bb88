package app.util3;

import cookies.StoredCookie;
import ui.ViewModelStoreOwnerHolder;

import java.util.Iterator;
import java.util.List;

public abstract class GraphicsCacheUtils {
    public static final ViewModelStoreOwnerHolder withAlpha(final ViewModelStoreOwnerHolder modifier, final float alpha) {
        // Full opacity returns the same modifier unchanged.
        if (alpha == 1.0f) {
            return modifier;
        }
        return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, null, true, 126971);
    }

    /**
     * Returns "name=value" for the first cookie in list order whose expiresAt is later than now,
     * or null when none is. The clock is read again for each element.
     */
    public static final String firstUnexpired(final List cookies) {
        final Iterator iterator = ((Iterable) cookies).iterator();
        Object o;
        do {
            if (!iterator.hasNext()) {
                o = null;
                break;
            }
            o = iterator.next();
        } while ((((StoredCookie)o).expiresAt <= System.currentTimeMillis()));
        final StoredCookie entry = (StoredCookie)o;
        return (entry != null) ? (entry.name + "=" + entry.value) : null;
    }

    /**
     * True only when value compares strictly greater than every element. An empty others gives
     * true.
     */
    public static final boolean isLessThanAll(final Comparable value, final Object... others) {
        for (final Object o : others) {
            if (value.compareTo(o) <= 0) {
                return false;
            }
        }
        return true;
    }
}
