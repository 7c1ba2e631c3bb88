package app.toggle;

import android.widget.CompoundButton;

import java.util.List;

import app.camera2.ImageHolder;
import calnerix.CalneRixValidationItem;

/**
 * Checked-change listener whose kind picks the action and the type target is cast to. Kind 1 is
 * the retake switch of a review image page (ImageHolder): the page's item must be retaken while the
 * switch is on. The item is found as HolderClickListener finds it: when the holder is not expanded,
 * page 0 is the action page, so adapter position 3 maps to items[2].
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 1: {
                ImageHolder holder = (ImageHolder) target;
                int position = holder.getAdapterPosition() - (!holder.expanded ? 1 : 0);
                List items = (List) holder.host.items;
                // A holder not bound to a page (no position) changes nothing. No refresh follows:
                // the switch already shows the new state, and binding sets the switch too.
                if (position >= 0 && position < items.size()) {
                    ((CalneRixValidationItem) items.get(position)).setMustBeRetaken(checked);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("No checked-change action of kind " + kind);
        }
    }
}
