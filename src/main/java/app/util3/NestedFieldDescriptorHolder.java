/*
 * Declares a singleton ObjectEncoder that, like FieldDescriptorHolder, builds a nested map keyed
 * by FragmentContainer.class while the class initializes. Here the map is five levels deep, and it
 * is passed to BusinessServices.copyMapUnmodifiable.
 */
package app.util3;

import app.domain.user.Codecs;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class NestedFieldDescriptorHolder implements ObjectEncoder {
    public static final NestedFieldDescriptorHolder INSTANCE = new NestedFieldDescriptorHolder();

    static {
        // Reading inward, the integers 5, 4, 3 and 2 wrap successive single-entry maps, ending at
        // a RegistrationAction(1) leaf. The static block runs after INSTANCE is assigned, as part
        // of class initialization, so the first access to INSTANCE also triggers this
        // construction.
        BusinessServices.copyMapUnmodifiable(Codecs.singletonMap(
                FragmentContainer.class,
                Codecs.encodeField(
                        Codecs.singletonMap(
                                FragmentContainer.class,
                                Codecs.encodeField(
                                        Codecs.singletonMap(
                                                FragmentContainer.class,
                                                Codecs.encodeField(
                                                        Codecs.singletonMap(
                                                                FragmentContainer.class,
                                                                Codecs.encodeField(
                                                                        Codecs.singletonMap(
                                                                                FragmentContainer.class,
                                                                                new RegistrationAction(1)),
                                                                        2)),
                                                        3)),
                                        4)),
                        5)));
    }

    @Override
    public final void write(final Object value, final Object target) {
        BusinessServices.checkIsNull(value);
        final ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
