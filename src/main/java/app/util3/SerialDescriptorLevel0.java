/*
 * Singleton M8.d_2 whose static initializer hands BusinessServices.p a value nested from
 * Marker.class and a BackHandlerStub with index 2; INSTANCE exists before that runs, since static
 * initializers execute in textual order.
 */
package app.util3;

public final class SerialDescriptorLevel0 implements M8.d_2 {
    public static final SerialDescriptorLevel0 INSTANCE = new SerialDescriptorLevel0();

    static {
        Class<Marker> marker = Marker.class;
        BusinessServices.p(app.domain.user.G_2.m(Marker.class, app.domain.user.G_2.i(app.domain.user.G_2.m(marker, new BackHandlerStub(1)), 2)));
    }

    @Override
    public final void a(Object value, Object encoderContext) {
        BusinessServices.o(value);
        M8.e_2 context = (M8.e_2) encoderContext;
        throw null;
    }
}
