/*
 * Shows a title row whose root is a TextView, setting its text from a TextItem on each bind.
 */
package achievement.ui;

import android.widget.TextView;

import app.stream.WrapperHolder;

public final class TextViewHolder extends BaseViewHolder {
    /**
     * Wraps the TextView. bind casts its item to TextItem, so other item types throw.
     */
    public final WrapperHolder binding;

    public TextViewHolder(WrapperHolder wrapperHolder) {
        super((TextView) wrapperHolder.value);
        this.binding = wrapperHolder;
    }

    @Override
    public final void bind(ListItem listItem) {
        ((TextView) this.binding.value).setText(((TextItem) listItem).getText());
    }
}
