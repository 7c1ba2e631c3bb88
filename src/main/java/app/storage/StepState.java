/*
 * isReady returns true only for StartScanSessionContinuation and RequestHolder instances. It
 * returns false for EmptyContent.INSTANCE, UploadStateRunning and ApiResolver, and throws
 * UnreachableBranchException for any other subtype.
 */
package app.storage;

import resources.cache.UnreachableBranchException;

public abstract class StepState {
    public final boolean isReady() {
        boolean ready = true;
        if (!(this instanceof StartScanSessionContinuation) && !(this instanceof RequestHolder)) {
            if (!equals(EmptyContent.INSTANCE) && !(this instanceof UploadStateRunning)) {
                ready = this instanceof ApiResolver;
            }
            // Any subtype not handled above is unexpected.
            if (!ready) {
                throw new UnreachableBranchException(false);
            }
            // Only the known non-ready types get this far.
            ready = false;
        }
        return ready;
    }
}
