/*
 * Declares a singleton ObjectEncoder whose static initializer builds a nested map three levels
 * deep, keyed at each level by FragmentContainer.class. The integers 3 and 2 wrap the inner maps
 * around a RegistrationAction(1) leaf, and the finished map is passed to
 * BusinessServices.copyMapUnmodifiable.
 */
package app.util3;

import app.domain.user.Codecs;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class FieldDescriptorHolder implements ObjectEncoder {
    public static final FieldDescriptorHolder INSTANCE = new FieldDescriptorHolder();

    static {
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
        BusinessServices.checkIsNull(value);
        final ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
