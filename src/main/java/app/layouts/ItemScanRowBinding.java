package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.h43.jalrarix.R;

/**
 * View binding of the message lists' loading error row (item_loading_error): the message and the
 * retry button.
 */
public final class ItemScanRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView messageText;
    public final Button actionButton;
    /** The message and the retry button under the names the patient info error row reads them by. */
    public final TextView text;
    public final Button button;
    /** The message under the name the patient list's error row (cell.ActionViewHolder) reads it by. */
    public final TextView messageView;

    public ItemScanRowBinding(LinearLayout root, TextView messageText, Button actionButton) {
        this.root = root;
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.text = messageText;
        this.button = actionButton;
        this.messageView = messageText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemScanRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_loading_error, parent, false);
        return new ItemScanRowBinding((LinearLayout) view,
                view.findViewById(R.id.loading_error_message), view.findViewById(R.id.loading_error_retry));
    }
}
