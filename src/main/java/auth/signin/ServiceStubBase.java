/*
 * Abstract base for stubs, built with a null binder and 0. FLAG_NONE is always 0.
 */
package auth.signin;

import N6.A_2;

public abstract class ServiceStubBase extends b7.b_2 implements A_2 {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    protected ServiceStubBase() {
        super(null, 0);
    }
}
