package app.util3;

import app.domain.user.Codecs;
import app.encoding.ActionContext;
import app.encoding.ActionHandler;

/**
 * Singleton handler whose class initialiser builds a nested unmodifiable map.
 */
public final class FieldDescriptorHolder implements ActionHandler {
    public static final FieldDescriptorHolder INSTANCE = new FieldDescriptorHolder();

    static {
        // Three singleton maps keyed by FragmentContainer, wrapped through encodeField with 2 and
        // then 3. The innermost value is RegistrationAction(1).
        BusinessServices.copyMapUnmodifiable(Codecs.singletonMap(
                FragmentContainer.class,
                Codecs.encodeField(
                        Codecs.singletonMap(
                                FragmentContainer.class,
                                Codecs.encodeField(Codecs.singletonMap(FragmentContainer.class, new RegistrationAction(1)), 2)),
                        3)));
    }

    @Override
    public final void write(final Object value, final Object target) {
        // value is checked before target is cast.
        BusinessServices.checkIsNull(value);
        final ActionContext context = (ActionContext) target;
        throw null;
    }
}
