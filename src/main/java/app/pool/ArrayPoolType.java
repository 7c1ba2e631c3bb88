/*
 * Describes one of two array element types for a pool by a type code: 0 means byte arrays and any
 * other code means int arrays. Each method switches on that code to create an array, read its
 * length, give bytes per element (1 or 4) or give a pool name.
 */
package app.pool;

public final class ArrayPoolType {
    public final int type;

    public ArrayPoolType(int i) {
        this.type = i;
    }

    public final Object newArray(int i) {
        switch (type) {
            case 0:
                return new byte[i];
            default:
                return new int[i];
        }
    }

    /**
     * obj must be an array of the type the code selects, or the cast throws ClassCastException.
     */
    public final int getLength(Object obj) {
        switch (type) {
            case 0:
                return ((byte[]) obj).length;
            default:
                return ((int[]) obj).length;
        }
    }

    public final int getElementSize() {
        switch (type) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }

    public final String getName() {
        switch (type) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }
}
