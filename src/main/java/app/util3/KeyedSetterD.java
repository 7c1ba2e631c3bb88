/*
 * Singleton M8.d_2 whose a method checks its payload and casts the context to M8.e_2.
 */
package app.util3;

import migration.Helpers;

public final class KeyedSetterD implements M8.d_2 {
    public static final KeyedSetterD INSTANCE = new KeyedSetterD();

    @Override
    public final void a(Object payload, Object context) {
        EncoderSupport.checkIsNull(payload);
        M8.e_2 encoderContext = (M8.e_2) context;
        throw null;
    }

    static {
        // At class load, one untagged FragmentContainer annotation around RegistrationAction(1)
        // goes to copyMapUnmodifiable.
        EncoderSupport.copyMapUnmodifiable(Helpers.annotated(FragmentContainer.class, new RegistrationAction(1)));
    }
}
