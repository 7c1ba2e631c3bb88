/*
 * Holds a composable that caches three objects built from the builder and paragraphMode and passes
 * them to SelectionHandles.DirectionalLayout. It also holds a check of whether the processor's
 * point for the start or end handle falls inside its coordinates' bounding rectangle, and a
 * parent-chain walk for an input connection.
 */
package app.util3;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public abstract class SelectionToolbarLayout {
    public static final void SelectionToolbarContent(boolean paragraphMode, R1.h_2 scrollToOffset, E0.M_2 builder, M0.n_2 composer, int changed) {
        M0.r_2 composerImpl = (M0.r_2) composer;
        composerImpl.V(-1344558920);
        int dirty;
        // Each parameter owns a bit group in changed (6, 48 and 384); when a group is clear, the
        // composer's check on that argument sets 4, 32 or 256 if it returns true and 2, 16 or 128
        // otherwise.
        if ((changed & 6) == 0) {
            dirty = (changed | (composerImpl.h(paragraphMode) ? 4 : 2));
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.g(scrollToOffset) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.i(builder) ? 256 : 128;
        }
        // With changed 0 and all three checks false, dirty is 2|16|128 = 146, and N() replaces the
        // body only if y() also returns true; bit value 1 set in changed makes the masked value
        // 147, so the body runs.
        if ((dirty & 147) == 146 && composerImpl.y()) {
            composerImpl.N();
        } else {
            int paragraphModeBits = dirty & 14;
            boolean invalid = (paragraphModeBits == 4) | composerImpl.g(builder);
            Object remembered = composerImpl.I();
            M0.S_2 empty = M0.m_2.a;
            // Each cached object is rebuilt when its inputs are flagged or the slot still holds
            // the M0.m_2.a value, then stored with d0 so later passes reuse it.
            if (invalid || remembered == empty) {
                remembered = new E0.L_2(builder, paragraphMode);
                composerImpl.d0(remembered);
            }
            A0.K0_2 drag = (A0.K0_2) remembered;
            boolean invalid2 = composerImpl.i(builder) | (paragraphModeBits == 4);
            Object remembered2 = composerImpl.I();
            if (invalid2 || remembered2 == empty) {
                remembered2 = new E0.N_2(builder, paragraphMode);
                composerImpl.d0(remembered2);
            }
            E0.l offsetProvider = (E0.l) remembered2;
            boolean reversed = G1.J_2.f(builder.l().b);
            Y0.n_2 modifier = Y0.n_2.X;
            boolean dragChanged = composerImpl.i(drag);
            Object remembered3 = composerImpl.I();
            if (dragChanged || remembered3 == empty) {
                remembered3 = new E0.O_2(drag, null);
                composerImpl.d0(remembered3);
            }
            // Shifting dirty left by 3 and masking with 1008 moves paragraphMode's group (14 to
            // 112) and scrollToOffset's (112 to 896) into the callee's second and third argument
            // slots and drops builder's group.
            SelectionHandles.DirectionalLayout(offsetProvider, paragraphMode, scrollToOffset, reversed, 0L, r1.z.a(modifier, drag, (Ae.n_2) remembered3), composerImpl, (dirty << 3) & 1008);
        }
        M0.s0_2 endRestartGroup = composerImpl.s();
        if (endRestartGroup != null) {
            // The restart group keeps the original four arguments, including the caller's changed
            // rather than dirty.
            endRestartGroup.d = new E0.f_2(paragraphMode, scrollToOffset, builder, changed);
        }
    }

    public static final boolean isOffsetInsideBounds(E0.M_2 emojiPickerProcessor, boolean isStartHandle) {
        boolean inside = false;
        A0.w0_2 state = emojiPickerProcessor.d;
        if (state != null) {
            v1.t_2 coordinates = state.c();
            if (coordinates != null) {
                e1.d_2 selectionBounds = LayoutHelpers.getBoundingRect(coordinates);
                long pictureIndex = emojiPickerProcessor.k(isStartHandle);
                float x = e1.c_2.d(pictureIndex);
                // Edges count as inside, so with bounds (0, 0, 100, 50) a point at (100, 25) gives
                // true; a missing state or missing coordinates gives false.
                if (selectionBounds.a <= x && x <= selectionBounds.c) {
                    float y = e1.c_2.e(pictureIndex);
                    if (selectionBounds.b <= y && y <= selectionBounds.d) {
                        inside = true;
                    }
                }
            }
        }
        return inside;
    }

    public static void walkToRootParent(InputConnection ic, EditorInfo outAttrs, View view) {
        // outAttrs is read only when ic is non-null; the loop stops at the first parent that is
        // not a View, null included.
        boolean forceFlag = ic != null && outAttrs.hintText == null;
        if (forceFlag) {
            ViewParent parent = view.getParent();
            while (parent instanceof View) {
                parent = parent.getParent();
            }
        }
    }
}
