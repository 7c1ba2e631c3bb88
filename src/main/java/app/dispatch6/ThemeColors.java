package app.dispatch6;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Reads colours and resource ids that a theme gives to an attribute.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    /**
     * The colour the theme sets for attr: a colour resource is read through the theme, a literal
     * colour is returned as is. An attribute the theme does not set gives 0 (transparent).
     */
    public static int resolveColor(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (!theme.resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0) {
            return theme.getResources().getColor(value.resourceId, theme);
        }
        return value.data;
    }

    public static int resolve(Resources.Theme theme, int attr) {
        return resolveColor(theme, attr);
    }

    public static int getThemeColor(Resources.Theme theme, int attr) {
        return resolveColor(theme, attr);
    }

    /**
     * The resource id the theme sets for attr, or 0 when it sets none.
     */
    public static int resolveResourceId(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (!theme.resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId;
    }
}
