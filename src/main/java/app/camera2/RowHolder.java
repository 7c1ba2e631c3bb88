/*
 * ViewHolder for the summary row, built on a ScanPermissionsController of inflated views. The host
 * fills it through bindRow, and addRow appends one text line per entry. In compact mode the lines
 * are plain text. Otherwise each line moves the pager to its entry through OptionClickListener
 * kind 0.
 */
package app.camera2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.ui3.ScanPermissionsController;
import androidx.viewbinding.ViewBindings;
import app.domain.user.Codecs;
import app.scan3.RowItem;
import app.message.ui.ViewClickDispatcher;

public final class RowHolder extends RecyclerView.ViewHolder implements RowItem {
    public final ScanPermissionsController binding;
    public final ScanImageBinding host;
    /**
     * Set from the adapter's showFooter. It decides whether added lines are clickable.
     */
    public final boolean compact;
    public final boolean allowDelete;

    public RowHolder(ScanPermissionsController scanPermissionsController, ScanImageBinding scanImageBinding, boolean z, boolean z10) {
        super((ConstraintLayout) scanPermissionsController.root);
        this.binding = scanPermissionsController;
        this.host = scanImageBinding;
        this.compact = z;
        this.allowDelete = z10;
        // The fourth view's clicks go to a ViewClickDispatcher built with 24 and this holder.
        ViewClickDispatcher onClickListener = new ViewClickDispatcher(24, this);
        ((Button) scanPermissionsController.fourth).setOnClickListener(onClickListener);

    }

    /**
     * Throws a NullPointerException naming the missing ID when the inflated row has no text view.
     * i is the index OptionClickListener later turns into pager item i + 1.
     */
    public final void addRow(ViewGroup viewGroup, String str, int i) {
        View inflate = Codecs.inflate(viewGroup, 2131624248, viewGroup, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131427608);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131427608)));
        }
        LinearLayout linearLayout = (LinearLayout) inflate;
        textView.setText(str);
        if (this.compact) {
            // In compact rows, any drawables around the text are removed and the row gets no click
            // listener.
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            linearLayout.setOnClickListener(new OptionClickListener(this, i, 0));
        }

        viewGroup.addView(linearLayout);
    }
}
