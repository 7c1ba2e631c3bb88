package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.h43.jalrarix.R;

/**
 * View binding of a one-view row whose root is a FrameLayout: the root, the layout kind and the
 * row's one view (the force-create-scan button of the notification list, ItemAdapter type 6; the
 * label of the appointment list's info row, AppointmentBadgeHolder kind 3; the title of the
 * patient list's section rows, cell.CellAdapter type 2, kind 2). The root and the view are kept
 * under the names their readers use.
 */
public final class DialogHandle {
    public final FrameLayout layout;
    public final FrameLayout root;
    public final int kind;
    public final View button;
    public final View label;
    public final View textView;

    public DialogHandle(FrameLayout layout, int kind, View view) {
        this.layout = layout;
        this.root = layout;
        this.kind = kind;
        this.button = view;
        this.label = view;
        this.textView = view;
    }

    /**
     * The section title row of the patient list (cell.CellAdapter type 2, SwitchableViewHolder
     * kind 2), not attached to parent.
     */
    public static DialogHandle inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_patient_section_title, parent, false);
        return new DialogHandle((FrameLayout) view, 2, view.requireViewById(R.id.patient_section_title));
    }
}
