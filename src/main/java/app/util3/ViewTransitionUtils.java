/*
 * Abstract class with onSubscribe and onError callbacks, plus view helpers that fall back when a
 * transition-alpha call or the reflected mViewFlags field is unavailable; the static flags and
 * field are shared by all instances.
 */
package app.util3;

import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewTransitionUtils {

    public abstract void onSubscribe(N4.g_2 context);

    public abstract void onError(Throwable e);

    public float getTransitionAlpha(View view) {
        // A NoSuchMethodError from either alpha method clears the shared flag, after which both
        // getter and setter use the view's plain alpha.
        if (sTransformAlphaAvailable) {
            try {
                return v4.F_2.a(view);
            } catch (NoSuchMethodError e) {
                sTransformAlphaAvailable = false;
            }
        }
        return view.getAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        if (sTransformAlphaAvailable) {
            try {
                v4.F_2.b(view, alpha);
                return;
            } catch (NoSuchMethodError e) {
                sTransformAlphaAvailable = false;
            }
        }
        view.setAlpha(alpha);
    }

    public static boolean sTransformAlphaAvailable = true;

    public static Field sViewFlagsField;
    public static boolean sViewFlagsFetched;

    public void setViewFlags(View view, int visibility) {
        // The reflective lookup runs once: sViewFlagsFetched is set even when the field is
        // missing, so a failed lookup is not retried and later calls do nothing.
        if (!sViewFlagsFetched) {
            try {
                sViewFlagsField = View.class.getDeclaredField("mViewFlags");
                sViewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            sViewFlagsFetched = true;
        }
        if (sViewFlagsField != null) {
            try {
                int flags = sViewFlagsField.getInt(view);
                // Bits 0xC are cleared before visibility is ORed in, so flags 0x1D with visibility
                // 0x8 become 0x19.
                sViewFlagsField.setInt(view, flags & ~0xC | visibility);
            } catch (IllegalAccessException e) {}
        }
    }

    public static final boolean hasUniformCorners(e1.e_2 shape) {
        float x = e1.a_2.b(shape.e);
        long tlBits = shape.e;

        // The result is true only when e1.a_2.b and e1.a_2.c of each corner value e, f, g and h
        // equal e1.a_2.b of e.
        if (x != e1.a_2.c(tlBits)) {
            return false;
        }

        x = e1.a_2.b(tlBits);
        long trBits = shape.f;

        if (x != e1.a_2.b(trBits) || e1.a_2.b(tlBits) != e1.a_2.c(trBits)) {
            return false;
        }

        x = e1.a_2.b(tlBits);
        long brBits = shape.g;

        if (x != e1.a_2.b(brBits) || e1.a_2.b(tlBits) != e1.a_2.c(brBits)) {
            return false;
        }

        x = e1.a_2.b(tlBits);
        long blBits = shape.h;

        if (x != e1.a_2.b(blBits) || e1.a_2.b(tlBits) != e1.a_2.c(blBits)) {
            return false;
        }

        return true;
    }
}
