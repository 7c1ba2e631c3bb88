/*
 * Binds one row of the item list in one of two layouts, fixed at construction: a conversation cell
 * for a patient's message, or an error row with a message text and an action button. The
 * constructor used sets kind, and bind sends each item to the matching private binder. That binder
 * casts both the item and the stored binding back to the types its constructor supplied. Click
 * handling is wired on each bind through handlers that receive this holder.
 */
package app.message.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h43.jalrarix.R;
import com.h43.jalrarix.ui_kit.ActionTwoLineCellFlat;

import app.stream.ResultHolder;
import app.dispatch2.ActionHandler;
import app.events.LoadingError;
import app.events.MessageByPatient;
import app.events.BaseError;
import app.model.ImageInfo;
import app.layouts.ItemScanRowBinding;
import app.media2.TaskHandler;

import app.util3.ImageLoader;

public final class ActionViewHolder extends BaseViewHolder2 {
    /**
     * 0 for the error row built from ItemScanRowBinding, 1 for the conversation cell built from
     * ResultHolder; bind reads nothing else to choose its path.
     */
    public final int kind;
    /**
     * Holds the ItemScanRowBinding or the ResultHolder, matching kind; the binders cast it back,
     * so the two must never be mixed.
     */
    public final Object binding;
    public final TaskHandler presenter;

    public ActionViewHolder(ResultHolder binding, TaskHandler presenter) {
        super((ActionTwoLineCellFlat) binding.value);
        kind = 1;
        this.binding = binding;
        this.presenter = presenter;
    }

    public ActionViewHolder(ItemScanRowBinding binding2, TaskHandler taskHandler) {
        super((LinearLayout) binding2.root);
        kind = 0;
        this.binding = binding2;
        this.presenter = taskHandler;
    }

    private void kind0Bind(BaseError baseError) {
        LoadingError loadingError = (LoadingError) baseError;
        // The maintenance flag picks the try-later string; otherwise the generic network error
        // string is shown.
        ItemScanRowBinding rowBinding
                = (ItemScanRowBinding) this.binding;
        ((TextView)rowBinding.messageText).setText(loadingError.maintenance ?
               view.getContext().getString(R.string.unhandled_request_try_later)
                        : view.getContext().getString(R.string.network_error));

            ((Button)rowBinding.actionButton).setOnClickListener(new ViewClickDispatcher(4, this));
    }

    private void kind1Bind(BaseError baseError) {

        MessageByPatient messageByPatient = (MessageByPatient) baseError;
        ResultHolder resultHolder = (ResultHolder) this.binding;

        ((ActionTwoLineCellFlat) resultHolder.value).setLabel(messageByPatient.getFullname());
        ActionTwoLineCellFlat actionTwoLineCellFlat = (ActionTwoLineCellFlat) resultHolder.value;

        actionTwoLineCellFlat.setBadge(0);
        actionTwoLineCellFlat.setSubtitle(messageByPatient.getMessagePreview());

        
        // The click action is rebuilt on every bind so it carries the item now shown, not one left
        // from an earlier use of this recycled holder.
        actionTwoLineCellFlat.setOnClickListener((kotlin.jvm.functions.Function0) new ActionHandler(this, 15, messageByPatient));

        ImageInfo image = messageByPatient.getImage();

        // The early return keeps setIcon from running after ImageLoader.load, so the placeholder
        // icon is used only when the item has no image.
        if (image != null) {
            ImageLoader.load(actionTwoLineCellFlat, image, null);
            return;
        }

        actionTwoLineCellFlat.setIcon(R.drawable.tray_no_messages, false);

    }

    @Override
    public final void bind(BaseError baseError) {
        int currentKind = this.kind;
        switch (currentKind) {
            case 0: {
                kind0Bind(baseError);
                return;
            }

            // Any kind other than 0 takes the conversation path, so the item must then be a
            // MessageByPatient or the cast in kind1Bind fails.
            default: {
                kind1Bind(baseError);
            }
        }
    }
}
