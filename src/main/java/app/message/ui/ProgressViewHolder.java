/*
 * Holds a progress row; it keeps the inherited bind, which does nothing.
 */
package app.message.ui;

import android.view.View;

public final class ProgressViewHolder extends BaseViewHolder2 {
    public ProgressViewHolder(View view) {
        super(view);
    }
}
