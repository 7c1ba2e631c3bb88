/*
 * Singleton M8.d_2 whose static initializer, run once at class load, nests G_2.m and G_2.i calls
 * over d_2.class, a_2(1), 2 and 3, and passes the result to F_2.p.
 */
package app.util3;

public final class ReflectionRegistrar implements M8.d_2 {
   public static final ReflectionRegistrar INSTANCE = new ReflectionRegistrar();

   static {
      Class<d_2> propertyType = d_2.class;
      Class<d_2> nestedPropertyType = d_2.class;
      F_2.p(app.domain.user.G_2.m(d_2.class, app.domain.user.G_2.i(app.domain.user.G_2.m(nestedPropertyType, app.domain.user.G_2.i(app.domain.user.G_2.m(propertyType, new a_2(1)), 2)), 3)));
   }

   @Override
   public final void a(Object value, Object context) {
      F_2.o(value);
      M8.e_2 encoderContext = (M8.e_2)context;
      throw null;
   }
}
