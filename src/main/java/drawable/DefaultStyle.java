/*
 * A ValueHolder built with the value 7 that turns on alphaShimmer in its FragmentContainer, which
 * makes ShimmerDrawable report itself as translucent; finishUpdate returns the holder itself.
 */
package drawable;

import app.pool.ValueHolder;

public final class DefaultStyle extends ValueHolder {
    public DefaultStyle() {
        super(7);
        ((FragmentContainer) this.value).alphaShimmer = true;
    }

    @Override
    public final ValueHolder finishUpdate() {
        return this;
    }
}
