/*
 * Singleton M8.d_2 whose a method checks its payload with EncoderSupport.checkIsNull and casts the
 * context to M8.e_2.
 */
package app.util3;

import migration.Helpers;

public final class KeyedSetterF implements M8.d_2 {
    public static final KeyedSetterF INSTANCE = new KeyedSetterF();

    @Override
    public final void a(Object payload, Object context) {
        EncoderSupport.checkIsNull(payload);
        M8.e_2 encoderContext = (M8.e_2) context;
        throw null;
    }

    static {
        // At class load, two nested FragmentContainer annotations with the single tag 2 wrap
        // RegistrationAction(1) before the copy.
        EncoderSupport.copyMapUnmodifiable(Helpers.annotated(FragmentContainer.class,
                Helpers.tagged(Helpers.annotated(FragmentContainer.class, new RegistrationAction(1)), 2)));
    }
}
