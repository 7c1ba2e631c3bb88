/*
 * Singleton M8.d_2 whose static initializer wraps d_2.class and a_2(1) with G_2.m and G_2.i(...,
 * 2) once, passing the result to F_2.p.
 */
package app.util3;

public final class ReflectionRegistrarAlt implements M8.d_2 {
   public static final ReflectionRegistrarAlt INSTANCE = new ReflectionRegistrarAlt();

   static {
      Class<d_2> propertyType = d_2.class;
      F_2.p(app.domain.user.G_2.m(d_2.class, app.domain.user.G_2.i(app.domain.user.G_2.m(propertyType, new a_2(1)), 2)));
   }

   @Override
   public final void a(Object value, Object context) {
      F_2.o(value);
      M8.e_2 encoderContext = (M8.e_2)context;
      throw null;
   }
}
