/*
 * Guidance sequence base holding three constructor values: getCount returns order, isPro returns
 * enabled and isReversed returns visible. The no-argument constructor gives order 2, isPro true
 * and isReversed false. Subclasses built with (1, false, true) get the opposite pro and reversed
 * values.
 */
package app.tutorial2;

public abstract class OrderedStepBase extends SequenceBase implements Guidance {

    public final boolean enabled;

    public final int order;

    public final boolean visible;

    @Override
    public final int getCount() {
        return this.order;
    }

    @Override
    public final boolean isReversed() {
        return this.visible;
    }

    @Override
    public final boolean isPro() {
        return this.enabled;
    }

    public OrderedStepBase(int i, boolean z, boolean z2) {
        this.enabled = z;
        this.visible = z2;
        this.order = i;
    }

    public OrderedStepBase() {
        this(2, true, false);
    }
}
