package layouts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.h43.jalrarix.ui_kit.ActionTwoLineCellBadge;

/**
 * View binding of the appointment list's description row (layout 2131624194, built by
 * AppointmentListAdapter type 3): the badge cell with patient, type and duration, and the
 * description text.
 */
public final class ItemScanRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ActionTwoLineCellBadge badgeCell;
    public final View descriptionText;

    public ItemScanRowBinding(ConstraintLayout root, ActionTwoLineCellBadge badgeCell, View descriptionText) {
        this.root = root;
        this.badgeCell = badgeCell;
        this.descriptionText = descriptionText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
