/*
 * Read-only int sequence backed by the array given to the constructor. It offers element-wise
 * equality, a list-style hash and bracketed text.
 */
package app.ints;

import app.dispatch6.IndexChecks;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public final int[] values;
    public final int size;
    public static final int ZERO = 0;

    static {
        // Builds the empty instance once; the result is not kept.
        new ImmutableIntArray(new int[0]);
    }

    /**
     * The caller's array reference is kept, not copied, so later writes through that reference
     * show up here.
     */
    public ImmutableIntArray(int[] values) {
        // size is fixed at construction to the array length and is used as the logical length
        // everywhere else.
        this.size = values.length;
        this.values = values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ImmutableIntArray)) {
            return false;
        } else {
            ImmutableIntArray immutableIntArray = (ImmutableIntArray) obj;
            // Different sizes return false before any element is read.
            if (this.size != immutableIntArray.size) {
                return false;
            } else {
                int size = this.size;
                for (int i = 0; i < size; i++) {
                    // Both checks run for every index before the two reads. The loop bound already
                    // keeps i below each size, since the sizes are equal.
                    IndexChecks.checkElementIndex(i, size);
                    int value = this.values[i];
                    IndexChecks.checkElementIndex(i, immutableIntArray.size);
                    if (value != immutableIntArray.values[i]) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = 1;

        for (int i = 0; i < this.size; i++) {
            // Same formula as java.util.Arrays.hashCode(int[]). For example, [1, 2] gives
            // (31*1+1)*31+2 = 994.
            result = result * 31 + this.values[i];
        }

        return result;
    }

    @Override
    public final String toString() {
        int size = this.size;
        // The empty case returns early because the code below reads values[0] unconditionally.
        if (size == 0) {
            return "[]";
        } else {
            // Capacity guesses about five characters per element. The builder grows if numbers are
            // longer.
            StringBuilder builder = new StringBuilder(size * 5);
            builder.append('[');
            int[] values = this.values;
            // The first element is written without a separator, so [1, 2] prints as "[1, 2]".
            builder.append(values[0]);

            for (int i = 1; i < size; i++) {
                builder.append(", ");
                builder.append(values[i]);
            }

            builder.append(']');
            String result = builder.toString();
            return result;
        }
    }
}
