/*
 * Composite step base that fixes a count, reports isPro as false and builds its step list from the
 * abstract getStep and getSide hooks. FlaggedStep receives true, and reversed is always true.
 * Unless a subclass returns false from isReversed, every built list therefore holds two entries:
 * the step, then an InstructionStep aimed at it.
 */
package app.tutorial2;

import java.util.List;

import app.dental.ApplianceType;
import kotlin.collections.CollectionsKt;

public abstract class StepWithOrder extends FlaggedStep {

    public final boolean reversed = true;

    public final int order;

    public abstract FlagBase getStep();

    public abstract ApplianceType getSide();

    @Override
    public final int getCount() {
        return this.order;
    }

    @Override // app.tutorial2.FlaggedStep
    public boolean isReversed() {
        return this.reversed;
    }

    public StepWithOrder(int i) {
        super(true);
        this.order = i;
    }

    @Override
    public final boolean isPro() {
        return false;
    }

    @Override
    public final List buildSteps() {
        // The list must be mutable because an entry is added afterward; a read-only listOf list
        // would throw on add.
        List list = CollectionsKt.mutableListOf(new FlagBase[]{getStep()});
        // when reversed, the step is followed by an instruction for it
        if (isReversed()) {
            list.add(new InstructionStep((ScanFlagSource) CollectionsKt.last(list), getSide().isScanbox));
        }
        return list;
    }
}
