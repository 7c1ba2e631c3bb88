/*
 * Base step with a fixed shape: getCount always returns 2, and isFlagged and isPro always return
 * false. buildSteps picks one follow-up step according to the concrete subclass.
 */
package app.tutorial2;

import resources.cache.UnreachableBranchException;

import java.util.Collections;
import java.util.List;

public abstract class AbstractAligner extends FlaggedStep {

    public final int value = 2;

    public AbstractAligner() {
        super(true);
    }

    public final int getCount() {
        return value;
    }

    public final boolean isFlagged() {
        return false;
    }

    public final boolean isPro() {
        return false;
    }

    public final List buildSteps() {
        if (this instanceof SingletonStateK) {
            return Collections.singletonList(new ScanReleaseStep(false));
        }
        if (this instanceof SingletonStateJ) {
            return Collections.singletonList(new ScanHoldStep(false));
        }
        // Any subclass that is neither of the two checked kinds reaches this throw.
        throw new UnreachableBranchException(false);
    }
}
