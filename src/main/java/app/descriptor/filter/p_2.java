/*
 * Wraps a reflect Type so that equality and hashing go through the o_2 helpers, comparing hash
 * codes first as a cheap way to reject.
 */
package app.descriptor.filter;

import java.lang.reflect.Type;

public final class p_2 implements Type {
    public int X;
    public final Type Y;

    public p_2(Type type) {
        Y = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && other instanceof Type) {
            if (hashCode() != other.hashCode()) {
                return false;
            }
            Type type = (Type) other;
            return o_2.a(Y, type);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Cached lazily; zero means not computed yet
        if (X == 0) {
            // If o_2.c yields zero, the hash is recomputed on every call.
            X = o_2.c(Y);
        }
        return X;
    }

    @Override
    public final String toString() {
        return "KodeinWrappedType{" + Y + "}";
    }
}
