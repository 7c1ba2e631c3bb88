/*
 * Helpers for creating a coroutine scope, aligning a stepped range end, and building a 24 by 24
 * search icon once into a static field.
 */
package app.util3;

public abstract class SearchIcons {
    public static l1.e_2 cachedSearchIcon;

    /**
     * The new scope's context is the given context plus an Sf.D0_2 built around the job found in
     * it, combined with qe.k.X.
     */
    public static Xf.e_2 createScope(S2.a_2 context) {
        qe.j_2 parentCoroutineContext = context.X;
        Sf.k0_2 parentJob = Sf.E_2.t(parentCoroutineContext);
        return Sf.E_2.a(parentCoroutineContext.H(new Sf.D0_2(parentJob)).H(qe.k.X));
    }

    /**
     * Returns the value nearest to to, not past it, that is congruent to offset modulo step: step
     * 3, offset 0, to 10 gives 9, and step -3, offset 10, to 0 gives 1. When offset is already at
     * or past to, to comes back unchanged.
     */
    public static final int alignStep(int offset, int to, int step) {
        if (step > 0) {
            if (offset < to) {
                int toRem = to % step;
                // Remainders are shifted into 0..step-1 because Java's % keeps the dividend's
                // sign.
                int toMod = toRem < 0 ? toRem + step : toRem;
                int offsetRem = offset % step;
                int diff = (toMod - (offsetRem < 0 ? offsetRem + step : offsetRem)) % step;
                to -= diff < 0 ? diff + step : diff;
            }
        } else if (step < 0) {
            if (offset > to) {
                int positiveStep = -step;
                int offsetRem = offset % positiveStep;
                int offsetMod = offsetRem < 0 ? offsetRem + positiveStep : offsetRem;
                int toRem = to % positiveStep;
                int diff = (offsetMod - (toRem < 0 ? toRem + positiveStep : toRem)) % positiveStep;
                to += diff < 0 ? diff + positiveStep : diff;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return to;
    }

    /**
     * Built on the first call and returned from cachedSearchIcon afterwards.
     */
    public static final l1.e_2 getSearchIcon() {
        l1.e_2 cachedIcon = SearchIcons.cachedSearchIcon;
        if (cachedIcon != null) {
            return cachedIcon;
        }
        l1.d_2 builder = new l1.d_2("Filled.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int defaultFillType = l1.K_2.a;
        f1.b0_2 fill = new f1.b0_2(f1.v_2.b);
        D.A0_2 path = new D.A0_2(5);
        path.t(15.5f, 14.0f);
        path.q(-0.79f);
        path.s(-0.28f, -0.27f);
        path.h(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
        path.h(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
        path.w(3.0f, 5.91f, 3.0f, 9.5f);
        path.w(5.91f, 16.0f, 9.5f, 16.0f);
        path.i(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
        path.s(0.27f, 0.28f);
        path.C(0.79f);
        path.s(5.0f, 4.99f);
        path.r(20.49f, 19.0f);
        path.s(-4.99f, -5.0f);
        path.f();
        path.t(9.5f, 14.0f);
        path.h(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
        path.w(7.01f, 5.0f, 9.5f, 5.0f);
        path.w(14.0f, 7.01f, 14.0f, 9.5f);
        path.w(11.99f, 14.0f, 9.5f, 14.0f);
        path.f();
        l1.d_2.a(builder, path.a, fill);
        return SearchIcons.cachedSearchIcon = builder.b();
    }
}
