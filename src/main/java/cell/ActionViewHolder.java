/*
 * One holder type serves three row layouts. Each constructor stores its binding and a kind number:
 * 1 for the patient row, 0 for the scan row, 2 for the button row. Every bind override switches on
 * kind, acts only for its own layout and returns for the others. CellAdapter creates each kind and
 * calls the matching bind method, so bindHeader, bindFlag and bindButton each see only their own
 * binding type.
 */
package cell;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h43.jalrarix.ui_kit.ActionTwoLineCell;



import app.collect.MediaHolder;
import app.dispatch2.ActionHandler;
import app.message.ui.ViewClickDispatcher;
import app.model.ImageInfo;
import app.model.PatientIdentity;
import app.layouts.ItemScanRowBinding;
import app.tooth.support.Validators;
import app.util3.ImageLoader;

import java.util.Arrays;
import java.util.regex.Pattern;

public final class ActionViewHolder extends CellViewHolder {
    public final int kind;
    public final Object binding;
    public final CellEventListener listener;

    public ActionViewHolder(UserPatientRowBinding binding, CellEventListener cellEventListener) {
        super((ActionTwoLineCell) binding.root);
        this.kind = 1;
        this.binding = binding;
        this.listener = cellEventListener;
    }

    public ActionViewHolder(ItemScanRowBinding binding2, CellEventListener cellEventListener) {
        super((LinearLayout) binding2.root);
        this.kind = 0;
        this.binding = binding2;
        this.listener = cellEventListener;
    }

    public ActionViewHolder(MediaHolder mediaHolder, CellEventListener cellEventListener) {
        super((Button) mediaHolder.first);
        this.kind = 2;
        this.binding = mediaHolder;
        this.listener = cellEventListener;
    }

    @Override
    public final void bindButton() {
        // Only the button row (kind 2) reacts. As CellAdapter builds it, its second view is the
        // same Button as the root, and clicks go to a ViewClickDispatcher tagged 11 with this
        // holder.
        switch (this.kind) {
            case 2:
                ((Button) ((MediaHolder) this.binding).second).setOnClickListener(new ViewClickDispatcher(11, this));
            default:
                return;
        }

    }

    @Override
    public void bindFlag(boolean flag) {
        View view;
        switch (this.kind) {
            case 0:
                ItemScanRowBinding itemScanRowBinding = (ItemScanRowBinding) this.binding;
                TextView textView = (TextView) itemScanRowBinding.messageView;
                view = this.rootView;
                // flag chooses between two fixed strings. CellAdapter passes
                // LoadingError.isMaintenance here.
                textView.setText(flag ? view.getContext().getString(2132018426) : view.getContext().getString(2132018461));


                ((Button) itemScanRowBinding.actionButton).setOnClickListener(new ViewClickDispatcher(10, this));
            default:
                return;
        }

    }

    @Override
    public void bindHeader(PatientIdentity identity, String firstName, String lastName, String email, ImageInfo image) {
        switch (this.kind) {
            case 1:
                UserPatientRowBinding row = (UserPatientRowBinding) this.binding;

                ((ActionTwoLineCell) row.cell).setOnClickListener((kotlin.jvm.functions.Function0) new ActionHandler(this, 21, identity));
                // The format string receives the first name, then the last name, in that order.
                String label = String.format(((ActionTwoLineCell) row.root).getResources().getString(2132018924),
                        Arrays.copyOf(new Object[]{firstName, lastName}, 2));
                ActionTwoLineCell cell = (ActionTwoLineCell) row.cell;
                cell.setLabel(label);
                Pattern emailPattern = Validators.EMAIL_PATTERN;
                String emailStringOrEmpty;
                // A null email shows as an empty subtitle, so a recycled row never keeps the
                // previous patient's address.
                if (email == null || (emailStringOrEmpty = email.toString()) == null) {
                    emailStringOrEmpty = "";
                }
                cell.setSubtitle(emailStringOrEmpty);

                // Loads the image into the cell, passing a fixed drawable resource alongside it.
                ImageLoader.loadImage(cell, image, 2131231083);
            default:
                return;
        }

    }

}
