/*
 * Static helpers that read a configuration map entry, rewrite an Ef.P_2 projection against an
 * optional Pe.S_2 source, apply that rewrite to every argument of an Ef.t_2 substitution, and
 * resolve a theme attribute to a resource id; transformAll passes each argument with its paired
 * parameter to withOptionalSource.
 */
package app.util3;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

public abstract class EffectTransformUtils {

    public static final Object getMapValue(E1.j_2 configuration, E1.t_2 key) {
        Object obj = configuration.X.get(key);
        // A missing key and a key mapped to null both give null.
        if (obj == null) {
            return null;
        }
        return obj;
    }

    public static final Ef.P_2 withOptionalSource(Ef.P_2 projection, Pe.S_2 source) {
        // The projection comes back unchanged when source is null or projection.a() is 1.
        if (source != null && projection.a() != 1) {
            if (source.Q() == projection.a()) {
                if (projection.c()) {
                    return new Ef.Q_2(1, new Ef.z(Df.l.e, new io.sentry.android.sqlite.a_2(22, projection)));
                }
                return new Ef.Q_2(projection.b());
            }
            rf.c_2 capturedProjection = new rf.c_2(projection);
            Ef.I_2 attributes = Ef.I_2.Z;
            return new Ef.Q_2(1, new rf.a_2(projection, capturedProjection, false, attributes));
        }
        return projection;
    }

    public static Ef.U_2 transformAll(Ef.U_2 substitution) {
        if (!(substitution instanceof Ef.t_2)) {
            return new rf.d_2(substitution, true);
        }
        Ef.t_2 src = (Ef.t_2) substitution;
        Ef.P_2[] arguments = src.c;
        Pe.S_2[] parameters = src.b;
        // Each pair holds an argument in X and its parameter in Y; the rebuilt Ef.t_2 keeps the
        // original parameters array.
        List list = me.l.B(arguments, parameters);
        List mapped = new ArrayList(me.p_2.r(list, 10));
        for (le.i_2 pair : (List<le.i_2>) list) {
            Ef.P_2 argument = (Ef.P_2) pair.X;
            Pe.S_2 parameter = (Pe.S_2) pair.Y;
            mapped.add(withOptionalSource(argument, parameter));
        }
        return new Ef.t_2(parameters, (Ef.P_2[]) mapped.toArray(new Ef.P_2[0]), true);
    }

    public static int getResourceIdFromAttr(Context ctx, int attrId) {
        TypedArray typedArray = ctx.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                new int[]{attrId});
        // The result is -1 when the attribute does not resolve to a resource; recycle runs only
        // after the read, because the array can't be read once recycled.
        int resourceId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        return resourceId;
    }
}
