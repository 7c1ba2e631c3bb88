/*
 * Immutable integer count whose inherited enabled flag is always false.
 */
package agenda.item;

public class CountState extends BooleanState {
    public final int count;

    public CountState(int count) {
        super(false);
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }
}
