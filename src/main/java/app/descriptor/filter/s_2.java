/*
 * An a_2 that reports the Type it was built with from g.
 */
package app.descriptor.filter;

import java.lang.reflect.Type;

public final class s_2 extends a_2 {
    public final Type b;

    public s_2(Type b) {
        this.b = b;
    }

    @Override
    public final Type g() {
        return b;
    }
}
