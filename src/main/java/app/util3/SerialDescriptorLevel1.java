/*
 * Singleton M8.d_2 whose static initializer hands BusinessServices.p a value nested two levels
 * from Marker.class and a BackHandlerStub, with indices 2 and 3; INSTANCE is created before that
 * block runs.
 */
package app.util3;

public final class SerialDescriptorLevel1 implements M8.d_2 {
    public static final SerialDescriptorLevel1 INSTANCE = new SerialDescriptorLevel1();

    static {
        Class<Marker> marker = Marker.class;
        BusinessServices.p(app.domain.user.G_2.m(Marker.class, app.domain.user.G_2.i(app.domain.user.G_2.m(marker, app.domain.user.G_2.i(app.domain.user.G_2.m(marker, new BackHandlerStub(1)), 2)), 3)));
    }

    @Override
    public final void a(Object value, Object encoderContext) {
        BusinessServices.o(value);
        M8.e_2 context = (M8.e_2) encoderContext;
        throw null;
    }
}
