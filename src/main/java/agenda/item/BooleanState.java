/*
 * Base holding one immutable enabled flag that subclasses set through their constructors.
 */
package agenda.item;

public abstract class BooleanState {
    public final boolean enabled;

    public BooleanState(boolean enabled) {
        this.enabled = enabled;
    }
}
