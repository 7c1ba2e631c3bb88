package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.dispatch6.ActionSetBuilder;
import app.dispatch6.TypedArrayReader;
import app.styles.AttrIds;

/**
 * A text view that, when ActionSetBuilder enables it for the context, reads a line height from a
 * text appearance style and applies it after the standard setTextAppearance work.
 */
public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The superclass appearance is applied first, so a line height found here overrides
        // whatever it set.
        if (ActionSetBuilder.isEnabled(2130970044, context, true)) {
            TypedArray appearance = context.getTheme().obtainStyledAttributes(resId, AttrIds.TEXT_APPEARANCE);
            int lineHeight = -1;
            Context viewContext = getContext();
            // These are indices into AttrIds.TEXT_APPEARANCE. For example, if index 1 reads -1 and
            // index 2 reads 24, the line height becomes 24.
            int[] attrIndices = {1, 2};
            // The first attribute that yields a non-negative line height wins
            for (int index = 0; index < 2; index++) {
                lineHeight = TypedArrayReader.readInt(viewContext, appearance, attrIndices[index], -1);
                if (lineHeight >= 0) {
                    break;
                }
            }
            // The TypedArray is recycled before it is used further, and it is not read after this
            // point.
            appearance.recycle();
            // When neither attribute yields a value, lineHeight stays -1 and the current line
            // height is kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
