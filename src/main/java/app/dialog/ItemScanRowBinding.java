package app.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.h43.jalrarix.R;

/**
 * Binding of the message screen's small dialogs: a root with two slots. The options sheet holds
 * two buttons (attach a file, quick replies); the unavailable-list dialog holds the list of
 * reasons and its dismiss button.
 */
public final class ItemScanRowBinding implements ViewBinding {
    public final View rootView;
    public final View firstView;
    public final View secondView;

    public ItemScanRowBinding(View rootView, View firstView, View secondView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemScanRowBinding inflateOptions(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.sheet_message_options, null, false);
        return new ItemScanRowBinding(root, root.findViewById(R.id.message_options_attach),
                root.findViewById(R.id.message_options_quick_replies));
    }

    public static ItemScanRowBinding inflateSpinner(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_message_list, null, false);
        return new ItemScanRowBinding(root, root.findViewById(R.id.message_list_items),
                root.findViewById(R.id.message_list_ok));
    }

    /** The settings screen's discomfort dialog: close, then start a scan. */
    public static ItemScanRowBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_settings_discomfort, null, false);
        return new ItemScanRowBinding(root, root.findViewById(R.id.settings_discomfort_close),
                root.findViewById(R.id.settings_discomfort_scan));
    }
}
