/*
 * A fixed-size List<Integer> window over values[start, end) of a shared int array. All indexes are
 * relative to start. set writes straight into the array, and subList returns another window over
 * the same array, so a change through one view is seen by every view of that range. Searches
 * accept only Integer arguments. equals and hashCode follow the List contract, so a view compares
 * equal to any List holding the same values in order.
 */
package app.ints;

import app.dispatch6.IndexChecks;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {

    /**
     * Shared, not copied, and owned jointly with every view and sublist created over it.
     */
    public final int[] values;
    public final int start;
    /**
     * Exclusive bound, so size() is end - start.
     */
    public final int end;

    public IntArrayView(int start, int end, int[] values) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Integer set(int index, Integer newValue) {
        // The index is checked against this view's size before the start offset is added, so a
        // write can never reach outside [start, end).
        IndexChecks.checkElementIndex(index, this.size());
        int position = this.start + index;
        int[] values = this.values;
        int oldValue = values[position];
        // newValue is unboxed here, so passing null throws NullPointerException.
        values[position] = newValue;
        return oldValue;
    }

    @Override
    public final List<Integer> subList(int fromIndex, int toIndex) {
        // Bounds are checked against this view's size, not the backing array.
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size());
        if (fromIndex == toIndex) {
            // Equal indexes give an empty list that is not backed by the array.
            return Collections.emptyList();
        } else {
            int[] values = this.values;
            // Offsets are shifted by this view's start. For example, start 2 with subList(1, 3)
            // gives a view over array positions [3, 5).
            int from = this.start + fromIndex;
            int to = this.start + toIndex;
            List<Integer> result = new IntArrayView(from, to, values);
            return result;
        }
    }

    @Override
    public final int indexOf(Object o) {
        // Non-Integer arguments such as a Long return -1 even when numerically equal.
        if (o instanceof Integer) {
            int start = this.start;
            int end = this.end;
            int i = start;

            while (true) {
                if (i < end) {
                    if (this.values[i] != ((Number) o).intValue()) {
                        ++i;
                        continue;
                    }

                    // Converts the array position to a view index. For example, start 2 with a
                    // match at array position 4 returns 2.
                    return i - this.start;
                }

                return -1;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o instanceof Integer) {
            int intValue = ((Number) o).intValue();

            // Scans backward from the last element so the first hit is the highest index.
            for (int i = this.end - 1; i >= this.start; i--) {
                if (this.values[i] == intValue) {
                    return i - this.start;
                }
            }

            return -1;
        } else {
            return -1;
        }
    }

    @Override
    public final Integer get(int index) {
        int size = this.size();
        IndexChecks.checkElementIndex(index, size);
        // The element index is offset by start only after it passes the check against size.
        return values[start + index];
    }

    @Override
    public int size() {
        return end - start;
    }

    @Override
    public String toString() {
        int size = this.size();
        StringBuilder stringBuilder = new StringBuilder(size * 5);
        stringBuilder.append('[');
        int[] values = this.values;
        int start = this.start;
        // Elements are joined with ", " inside brackets. Values 7 and 8 print as "[7, 8]".
        stringBuilder.append(values[start]);
        int i = start + 1;
        for (int end = this.end; i < end; i++) {
            stringBuilder.append(", ");
            stringBuilder.append(values[i]);
        }
        stringBuilder.append(']');
        return stringBuilder.toString();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean contains(Object element) {
        if (element instanceof Integer) {
            // Delegates to indexOf, so it shares its Integer-only matching.
            return this.indexOf(element) != -1;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // Fast path for two views: each side is read with its own start offset, so equal
            // windows over different positions or arrays still compare equal.
            if (other instanceof IntArrayView) {
                IntArrayView intArrayView = (IntArrayView) other;
                int size = this.size();
                if (intArrayView.size() != size) {
                    return false;
                }
                for (int i = 0; i < size; i++) {
                    if (values[start + i] != intArrayView.values[intArrayView.start + i]) {
                        return false;
                    }
                }
                return true;
            }
            // Other objects go to AbstractList.equals, which compares against any List element by
            // element.
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Same formula as List.hashCode with Integer.hashCode equal to the value. The hash
        // therefore agrees with equal non-view lists.
        int result = 1;
        for (int i = start; i < end; i++) {
            result = result * 31 + values[i];
        }
        return result;
    }
}
