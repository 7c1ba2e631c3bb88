/*
 * Progress-bar row; with no bind overrides, binding leaves it as inflated.
 */
package cell;

import android.view.View;

public final class ProgressViewHolder extends CellViewHolder {
    public ProgressViewHolder(View progressBar) {
        super(progressBar);
    }
}
