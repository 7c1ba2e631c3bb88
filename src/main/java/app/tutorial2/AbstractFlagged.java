/*
 * Abstract prompt step that stores one immutable boolean set at construction.
 */
package app.tutorial2;

public abstract class AbstractFlagged extends StepBase implements Prompt {

    public final boolean flag;

    public AbstractFlagged(boolean flag) {
        this.flag = flag;
    }
}
