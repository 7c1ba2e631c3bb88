/*
 * Lays out handle-style UI content through a composer passed in as M0.n_2. DirectionalHandle works
 * out from isStart, direction and crossed whether the handle sits on the left, builds an E0.e_2
 * and a modifier from it, and hands a content lambda to AnimatedContainer, which anchors that
 * content through an E0.k built from the offset provider and an alignment. Each of the three UI
 * functions packs per-argument check results into a dirty mask, may skip its body, and ends by
 * storing its arguments in the scope from s(). renderShadowBitmap draws into a bitmap shared
 * through HandleImageCache.
 */
package app.util3;

import android.graphics.Bitmap;

public abstract class ComposeLayouts {
    public static final void AnimatedContainer(E0.l viewType, Y0.d_2 fragmentContainer, U0.c_2 contentStateHolder, M0.n_2 composer, int i) {
        M0.r_2 composerImpl = (M0.r_2) composer;
        composerImpl.V(476043083);
        int dirty;
        // Each argument owns a 3-bit slot of i, tested here with 6, 48 and 384. A zero slot means
        // this function must check the argument itself, and the slot is filled with 4, 32 or 256
        // when the composer's check is true, or 2, 16 or 128 when it is false; for viewType, bit 8
        // picks which of the two checks is used.
        if ((i & 6) == 0) {
            dirty = (((i & 8) == 0 ? composerImpl.g(viewType) : composerImpl.i(viewType)) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composerImpl.g(fragmentContainer) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composerImpl.i(contentStateHolder) ? 256 : 128;
        }
        // 147 masks bit 0 plus the 2, 16 and 128 bits, so equality with 146 means bit 0 is clear
        // and all three slots hold the false pattern; only then, and if y() is also true, the body
        // is replaced by N().
        if ((dirty & 147) == 146 && composerImpl.y()) {
            composerImpl.N();
        } else {
            // The E0.k is rebuilt when fragmentContainer's slot reads 32 or viewType's slot reads
            // 4 (or bit 8 is set and g(viewType) is true); otherwise the object from I() is reused
            // unless it equals M0.m_2.a.
            boolean invalid = (dirty & 112) == 32 | ((dirty & 14) == 4 || (dirty & 8) != 0 && composerImpl.g(viewType));
            Object remembered = composerImpl.I();
            if (invalid || remembered == M0.m_2.a) {
                remembered = new E0.k(fragmentContainer, viewType);
                composerImpl.d0(remembered);
            }
            // (dirty << 3) & 7168 moves contentStateHolder's slot bits 128, 256 and 512 up to
            // 1024, 2048 and 4096, the fourth-argument slot where contentStateHolder is passed;
            // 0x180 presets the slot of the null third argument.
            W1.j_2.a((E0.k) remembered, null, new W1.x_2(false, true, true, 1, true, false), contentStateHolder, composerImpl, ((dirty << 3) & 7168) | 0x180, 2);
        }
        M0.s0_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new A0.Y_2(viewType, fragmentContainer, contentStateHolder, i, 2);
        }
    }

    public static final void DirectionalHandle(E0.l offsetProvider, boolean isStart, R1.h_2 direction, boolean crossed, long minTouchSize, Y0.q_2 modifier, M0.n_2 composer, int i) {
        M0.r_2 composerImpl = (M0.r_2) composer;
        composerImpl.V(-843755800);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (((i & 8) == 0 ? composerImpl.g(offsetProvider) : composerImpl.i(offsetProvider)) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composerImpl.h(isStart) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composerImpl.g(direction) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= composerImpl.h(crossed) ? 2048 : 1024;
        }
        // minTouchSize is never checked: its slot always gets the 8192 pattern, which meets its
        // part of the 74898 test, and the slot is then cleared from flags.
        if ((i & 24576) == 0) {
            dirty |= 8192;
        }
        if ((196608 & i) == 0) {
            dirty |= composerImpl.g(modifier) ? 131072 : 65536;
        }
        // 74898 is the sum of the false patterns 2, 16, 128, 1024, 8192 and 65536 of all six
        // slots; 74899 adds bit 0.
        if ((74899 & dirty) == 74898 && composerImpl.y()) {
            composerImpl.N();
        } else {
            composerImpl.P();
            int flags;
            // The caller's minTouchSize survives only when bit 0 of i is set and x() returns
            // false; every other path replaces it with the packed constant.
            if ((i & 1) != 0 && !composerImpl.x()) {
                composerImpl.N();
                flags = dirty & ~57344;
            } else {
                flags = dirty & ~57344;
                // packed "unspecified" size
                minTouchSize = 9205357640488583168L;
            }
            composerImpl.r();
            R1.h_2 rtl = R1.h_2.Rtl;
            R1.h_2 ltr = R1.h_2.Ltr;
            boolean isLeft;
            // Example: a start handle with Ltr and crossed false is on the left, Rtl or crossing
            // alone moves it right, and an end handle always takes the side opposite a start
            // handle in the same state.
            if (isStart) {
                float handleWidth = E0.A_2.a;
                isLeft = direction == ltr && !crossed || direction == rtl && crossed;
            } else {
                float handleWidth = E0.A_2.a;
                isLeft = !(direction == ltr && !crossed || direction == rtl && crossed);
            }
            Y0.f_2 alignment = isLeft ? Y0.a_2.b : Y0.a_2.a;
            int providerBits = flags & 14;
            // The non-short-circuit | makes h(isLeft) run on every pass; the E0.e_2 is rebuilt
            // when isStart's slot reads 32, offsetProvider's slot reads 4, or any of the checks is
            // true.
            boolean invalid = (flags & 112) == 32
                    | (providerBits == 4 || (flags & 8) != 0 && composerImpl.i(offsetProvider))
                    | composerImpl.h(isLeft);
            Object remembered = composerImpl.I();
            if (invalid || remembered == M0.m_2.a) {
                remembered = new E0.e_2(0, offsetProvider, isStart, isLeft);
                composerImpl.d0(remembered);
            }
            Y0.q_2 semanticsModifier = E1.k.a(modifier, false, (Ae.k) remembered);
            y1.L0_2 viewConfiguration = (y1.L0_2) composerImpl.l(y1.d0_2.q);
            // offsetProvider's slot is passed on and 0x180 presets the content slot, while the
            // alignment slot stays zero so AnimatedContainer checks alignment itself.
            AnimatedContainer(offsetProvider, alignment,
                    U0.d_2.c(280174801, new E0.c_2(viewConfiguration, minTouchSize, isLeft, semanticsModifier, offsetProvider), composerImpl),
                    composerImpl, providerBits | 0x180);
        }
        M0.s0_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new E0.d_2(offsetProvider, isStart, direction, crossed, minTouchSize, modifier, i);
        }
    }

    public static final void ActionButtonRow(Y0.q_2 modifier, Ae.a_2 visible, boolean mirrored, M0.n_2 composer, int i) {
        M0.r_2 composerImpl = (M0.r_2) composer;
        composerImpl.V(2111672474);
        int dirty;
        if ((i & 6) == 0) {
            dirty = i | (composerImpl.g(modifier) ? 4 : 2);
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composerImpl.i(visible) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composerImpl.h(mirrored) ? 256 : 128;
        }
        if ((dirty & 147) == 146 && composerImpl.y()) {
            composerImpl.N();
        } else {
            t0.f_2.b(composerImpl, Y0.a_2.b(androidx.compose.foundation.layout.d_2.i(modifier, E0.A_2.a, E0.A_2.b), new E0.i_2(visible, mirrored)));
        }
        M0.s0_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new E0.f_2(modifier, visible, mirrored, i);
        }
    }

    /**
     * The square side is twice the rounded-up radius: radius 3.2 gives ceil 4 and size 8.
     */
    public static final f1.g_2 renderShadowBitmap(c1.d_2 density, float radius) {
        int size = (int) (float) Math.ceil(radius) * 2;
        f1.g_2 bitmap = HandleImageCache.bitmap;
        f1.s_2 canvas = HandleImageCache.canvas;
        h1.b_2 drawScope = HandleImageCache.drawScope;
        // The cached bitmap only grows: it is replaced when missing or smaller than size in either
        // dimension, so a smaller request reuses a larger bitmap, and drawing uses the bitmap's
        // full dimensions rather than size.
        if (bitmap == null || canvas == null || size > bitmap.a.getWidth() || size > bitmap.a.getHeight()) {
            bitmap = f1.T_2.f(size, size, 1);
            HandleImageCache.bitmap = bitmap;
            canvas = f1.T_2.a(bitmap);
            HandleImageCache.canvas = canvas;
        }
        if (drawScope == null) {
            drawScope = new h1.b_2();
            HandleImageCache.drawScope = drawScope;
        }
        S1.k layoutDirection = density.X.getLayoutDirection();
        Bitmap androidBitmap = bitmap.a;
        long imageSize = ColorUtils.packFloats(androidBitmap.getWidth(), androidBitmap.getHeight());
        // The shared drawScope's four parameters are saved here and restored after drawing, so the
        // scope goes back with the values it had on entry.
        h1.a_2 drawParams = drawScope.X;
        S1.b_2 previousDensity = drawParams.a;
        S1.k previousLayoutDirection = drawParams.b;
        f1.s_2 previousCanvas = drawParams.c;
        long previousSize = drawParams.d;
        drawParams.a = density;
        drawParams.b = layoutDirection;
        drawParams.c = canvas;
        drawParams.d = imageSize;
        canvas.g();
        h1.f_2.U(drawScope, f1.v_2.b, 0L, drawScope.f(), 0.0F, 58);
        h1.f_2.U(drawScope, f1.T_2.d(4278190080L), 0L, ColorUtils.packFloats(radius, radius), 0.0F, 120);
        h1.f_2.t(drawScope, f1.T_2.d(4278190080L), radius, v4.h_2.a(radius, radius), 120);
        canvas.q();
        drawParams.a = previousDensity;
        drawParams.b = previousLayoutDirection;
        drawParams.c = previousCanvas;
        drawParams.d = previousSize;
        // The returned bitmap is the cached instance, so a later call redraws into the same object
        // a caller may still hold.
        return bitmap;
    }

    public static qe.j_2 combineContexts(qe.j_2 context, qe.j_2 other) {
        // When other equals qe.k.X, context is returned as is; otherwise other.Z is applied to
        // context and qe.c_2.Z.
        return other != qe.k.X ? (qe.j_2) other.Z(context, qe.c_2.Z) : context;
    }

    public abstract void apply(a8.v_2 target, float x, float y);
}
