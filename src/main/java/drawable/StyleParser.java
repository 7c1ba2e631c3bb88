/*
 * A ValueHolder that reads shimmer colours from a TypedArray into its FragmentContainer after the
 * base class has applied its own attributes. Index 2 supplies the base colour's RGB, and index 12
 * supplies the full highlight colour; finishUpdate returns the holder itself.
 */
package drawable;

import android.content.res.TypedArray;

import app.pool.ValueHolder;

public final class StyleParser extends ValueHolder {
    public StyleParser(int unused) {
        super(unused);
    }

    @Override
    public final ValueHolder applyTypedArray(TypedArray typedArray) {
        // Runs the base parsing first, so the colour overrides below replace anything it set.
        super.applyTypedArray(typedArray);
        boolean hasBaseColor = typedArray.hasValue(2);
        FragmentContainer fragmentContainer = (FragmentContainer) this.value;
        // For example, attribute 0x80FF0000 over a current base of 0xCC00FF00 gives 0xCCFF0000.
        // The attribute's alpha is dropped.
        if (hasBaseColor) {
            // Take the RGB part from the attribute and keep the current alpha
            fragmentContainer.baseColor = (typedArray.getColor(2, fragmentContainer.baseColor) & 16777215) | (fragmentContainer.baseColor & (-16777216));
        }
        if (typedArray.hasValue(12)) {
            // The highlight colour is taken whole, including its alpha, and only when the
            // attribute is present.
            fragmentContainer.highlightColor = typedArray.getColor(12, fragmentContainer.highlightColor);
        }
        return this;
    }

    @Override
    public final ValueHolder finishUpdate() {
        return this;
    }
}
