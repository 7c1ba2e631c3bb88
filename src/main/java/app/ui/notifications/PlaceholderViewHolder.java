/*
 * Holds rows that carry no item data. The adapter's static row and progress row use kinds 2 and 0,
 * whose bind returns at once. The scan-row constructor sets kind 1 and does not keep its listener.
 */
package app.ui.notifications;

import android.view.View;
import android.widget.LinearLayout;

import agenda.item.Event;
import app.util3.CommonUtils;
import app.layouts.ItemScanRowBinding;

public final class PlaceholderViewHolder extends BaseViewHolder {
    public final int kind;

    /**
     * kind comes straight from the caller, and any value other than 1 makes bind do nothing.
     */
    public PlaceholderViewHolder(View view, int i) {
        super(view);
        this.kind = i;
    }

    public PlaceholderViewHolder(ItemScanRowBinding binding, Listener listener) {
        super((LinearLayout) binding.root);
        this.kind = 1;
    }

    @Override
    public void bind(Event item) {
        switch (this.kind) {
            case 1:
                // The item goes through CommonUtils.checkIsNull before the throw that follows.
                CommonUtils.checkIsNull(item);
                // Binding this row is not supported
                throw null;
            default:
                return;
        }
    }
}
