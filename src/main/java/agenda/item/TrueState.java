/*
 * BooleanState with a shared ON instance whose enabled flag is true.
 */
package agenda.item;

public final class TrueState extends BooleanState {
    public static final TrueState ON = new TrueState(true);

    public TrueState(boolean enabled) {
        super(enabled);
    }
}
