/*
 * A d_2 over a single Class: values passed to a are ignored, b returns itself, d and e report
 * false, and f exposes the class as its Type.
 */
package app.descriptor.filter;

import java.lang.reflect.Type;

public final class b_2 extends d_2 {
    public final Class a;

    public b_2(Class a) {
        this.a = a;
    }

    @Override
    public final void a(Object value) {}

    @Override
    public final d_2 b() {
        return this;
    }

    @Override
    public final d_2 c() {
        return u_2.b(a);
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final Type f() {
        return a;
    }
}
