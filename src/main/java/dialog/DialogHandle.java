package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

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
     * The one-label title row (layout 2131624193, its label 2131428850) of the appointment list and
     * of the patient list's sections (cell.CellAdapter type 2), inflated into parent's layout params
     * without being attached.
     */
    public static DialogHandle inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131624193, parent, false);
        View label = ViewBindings.findChildViewById(view, 2131428850);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131428850)));
        }
        return new DialogHandle((FrameLayout) view, 21, label);
    }
}
