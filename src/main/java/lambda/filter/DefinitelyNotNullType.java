/*
 * Wraps a B_2 delegate, reports G() as false and f() as true, and never changes the delegate: each
 * copy-style override builds a new wrapper around the new result instead. Substitution through o
 * asks the x_2 for a type and returns it unchanged unless Z_2.g or Z_2.f holds for it; otherwise
 * it rebuilds the type, treating a plain B_2 result and a q_2 result with two bounds separately.
 */
package lambda.filter;

import Ef.B_2;
import Ef.I_2;
import Ef.Z_2;
import Ef.b0_2;
import Ef.c_2;
import Ef.d_2;
import Ef.k;
import Ef.n_2;
import Ef.q_2;
import Ef.x_2;

public final class DefinitelyNotNullType extends n_2 implements k {

    public final B_2 delegate;

    @Override
    public B_2 g0_3(boolean newNullability) {
        // Passing true hands the call to the delegate, so the result no longer carries this
        // wrapper; false returns this instance as it is.
        return newNullability ? delegate.g0_3(true) : this;
    }

    @Override
    public B_2 s0() {
        return delegate;
    }

    @Override
    public boolean G() {
        return false;
    }

    @Override
    public boolean f() {
        return true;
    }

    @Override
    public B_2 l0_3(I_2 newAnnotations) {
        return new DefinitelyNotNullType(delegate.l0_3(newAnnotations));
    }

    @Override
    public n_2 x0(B_2 delegate) {
        return new DefinitelyNotNullType(delegate);
    }

    @Override
    public b0_2 Z(I_2 newAttr) {
        return new DefinitelyNotNullType(delegate.l0_3(newAttr));
    }

    @Override
    public b0_2 o(x_2 substitutor) {
        b0_2 type = substitutor.L();
        if (!Z_2.g(type) && !Z_2.f(type)) {
            return type;
        }
        if (type instanceof B_2) {
            B_2 notNull = ((B_2) type).g0_3(false);
            // g0_3(false) is always applied first; the result is wrapped again only when Z_2.g
            // held for the type before rebuilding.
            return Z_2.g(type) ? new DefinitelyNotNullType(notNull) : notNull;
        }
        if (type instanceof q_2) {
            q_2 flexible = (q_2) type;
            // Each bound, Y and then Z, is rebuilt on its own in the same way as a plain B_2;
            // d_2.j then pairs the two bounds, and c_2.x combines that pair with c_2.d of the
            // original type.
            B_2 lower = flexible.Y.g0_3(false);
            B_2 lowerResult = Z_2.g(flexible.Y) ? new DefinitelyNotNullType(lower) : lower;
            B_2 upper = flexible.Z.g0_3(false);
            return c_2.x(
                    d_2.j(lowerResult, Z_2.g(flexible.Z) ? new DefinitelyNotNullType(upper) : upper),
                    c_2.d(type)
            );
        }
        // Reached only when a type passed one of the Z_2 checks but is neither a B_2 nor a q_2.
        throw new IllegalStateException(("Incorrect type: " + type).toString());
    }

    public DefinitelyNotNullType(B_2 delegate) {
        this.delegate = delegate;
    }
}
