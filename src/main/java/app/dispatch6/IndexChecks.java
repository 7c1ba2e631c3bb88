package app.dispatch6;

/**
 * Index checks of the immutable array views: a bad index throws IndexOutOfBoundsException.
 */
public final class IndexChecks {
    private IndexChecks() {
    }

    /**
     * An element index must lie in [0, size).
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    /**
     * A range [start, end) must lie within [0, size] with start <= end.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") must lie in [0, " + size + "]");
        }
    }
}
