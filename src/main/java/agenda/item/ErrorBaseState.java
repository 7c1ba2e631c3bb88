/*
 * Abstract layer over BooleanState that forwards the enabled flag unchanged.
 */
package agenda.item;

public abstract class ErrorBaseState extends BooleanState {
    public ErrorBaseState(boolean enabled) {
        super(enabled);
    }
}
