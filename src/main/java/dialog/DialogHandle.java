package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.h43.jalrarix.R;

/**
 * View binding of a one-view row whose root is a FrameLayout: the root, the layout kind and the
 * row's one view (the force-create-scan button of the notification list, ItemAdapter type 6; the
 * label of the appointment list's info row, AppointmentBadgeHolder kind 3). The root and the view
 * are kept under both names their readers use.
 */
public final class DialogHandle {
    public final FrameLayout layout;
    public final FrameLayout root;
    public final int kind;
    public final View button;
    public final View label;

    public DialogHandle(FrameLayout layout, int kind, View view) {
        this.layout = layout;
        this.root = layout;
        this.kind = kind;
        this.button = view;
        this.label = view;
    }

    /**
     * The appointments list's section title row (item_appointments_title), not attached to
     * [parent]: its label shows which section the rows below belong to.
     */
    public static DialogHandle inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_appointments_title, parent, false);
        return new DialogHandle((FrameLayout) view, 0, view.findViewById(R.id.appointments_title_label));
    }
}
