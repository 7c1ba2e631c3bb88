package app.beforeafter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

/**
 * Resolves a fragment instance by tag within the activity's fragment manager,
 * falling back to the cached instance or a newly created one.
 */
public final class FragmentResolver {
    public Fragment cache;
    public final Class<?> clazz;
    public final String tag;
    public final Function0 creator;

    public FragmentResolver(Class<?> clazz, String tag, Function0 creator) {
        this.clazz = clazz;
        this.tag = tag;
        this.creator = creator;
    }

    public final FragmentAndTag resolve(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Looks the fragment up by tag; a fragment of another class under that tag is ignored.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null || !clazz.isInstance(fragment)) {
            // Falls back to the cached instance first and creates a new one only when nothing is
            // cached.
            fragment = cache;
            if (fragment == null) {
                // The producer's result is cast without a check, so a non-Fragment value throws
                // ClassCastException.
                fragment = (Fragment) creator.invoke();
            }
        }
        cache = fragment; // Cache the resolved fragment
        return new FragmentAndTag(fragment, tag);
    }

    /** Property delegate form (`by FragmentResolver(...)` in an activity): resolves on each read. */
    public final FragmentAndTag getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
        return resolve((FragmentActivity) thisRef);
    }
}
