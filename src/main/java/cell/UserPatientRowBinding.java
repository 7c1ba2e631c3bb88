package cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h43.jalrarix.R;
import com.h43.jalrarix.ui_kit.ActionTwoLineCell;

/**
 * View binding of the patient list's patient row (CellAdapter type 1, ActionViewHolder kind 1):
 * the row is one ActionTwoLineCell, kept as the root and as the cell.
 */
public final class UserPatientRowBinding {
    public final ActionTwoLineCell root;
    public final ActionTwoLineCell cell;

    public UserPatientRowBinding(ActionTwoLineCell cell) {
        this.root = cell;
        this.cell = cell;
    }

    /** Inflates the row, not attached to parent; the layout's root must be an ActionTwoLineCell. */
    public static UserPatientRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_user_patient, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new UserPatientRowBinding((ActionTwoLineCell) view);
    }
}
