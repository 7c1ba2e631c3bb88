/*
 * A single click listener that acts by kind. It can open a scan comparison, post a
 * regulatory-document event or forward a checkbox state. It can also run an attachment action or
 * dialog callback, retry an attachment thumbnail load, or start a regulatory label load. All three
 * fields are fixed at construction, and onClick reads them on every click, casting owner and
 * payload only inside the chosen branch. Work that outlives the click, in kinds 0 and 10, is
 * launched as a coroutine in the view model's scope.
 */
package app.multiplex;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.action.DispatchLambda;
import app.attachment.send.AttachmentActions;
import app.attachment.send.AttachmentDetailFragment;
import app.stream.AttachmentBinding;
import app.tooth.support.DebugMetaLoader;
import app.tooth.support.ImageLoadListener;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import java.io.File;


import app.attachment.AttachmentActionButton;
import app.domain.user.RegulatoryDocument;
import app.events.ShowRegulatoryDocument;
import app.viewmodel.RegulatoryLabelLoadCoroutine;
import app.viewmodel.ScanCountSynchronizer;
import app.viewmodel.SelectionViewModel;

import agenda.item.ScanInfo;

import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel;
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity;
import com.h43.jalrarix.ui.previous.ScanCompareActivity;
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity;


import java.util.Objects;

/**
 * One listener type serves many views: kind picks the branch, and owner and payload must have the
 * types that branch casts them to, or the click throws ClassCastException. The kinds nothing
 * creates are in LibraryClickHandler; any kind not handled here throws IllegalArgumentException.
 * Kinds 8 and 9 (the attachment page's retry: reload the GIF thumbnail from its url, or from the
 * local file) came from LibraryClickHandler once DispatchLambda 15/16 built them.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Accepted values are 0, 1, 5, 6, 7, 8, 9 and 10. The owner is a ScanViewHolder for 0 and a
     * RegulatoryActivity for 1. It is a checked-change listener for 5, an AttachmentActionButton
     * for 6 and a Dialog for 7. For 8 and 9 it is an AttachmentDetailFragment, and for 10 a
     * RegulatoryLabelActivity.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Argument order is owner, kind, payload, not the field order; ScanViewHolder.bind passes
     * (this, 0, scanInfo).
     */
    public ClickHandler(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object p = this.payload;
        Object o = this.owner;

        switch (kind) {
            case 0: {
                ScanInfo scan = (ScanInfo) p;
                ScanViewHolder holder = (ScanViewHolder) o;

                // The holder's host.target must be a ScanCompareActivity, or this cast throws.
                ScanCompareActivity activity = (ScanCompareActivity) holder.host.target;
                // A dialog kept in secondaryHost is dismissed before the synchronizer is launched;
                // a null field skips this.
                androidx.appcompat.app.AlertDialog scanDialog = activity.secondaryHost;
                if (scanDialog != null) {
                    scanDialog.dismiss();
                }

                SelectionViewModel viewModel = activity.getViewModel();
                // The synchronizer gets the view model, the clicked scan's id and null. It runs in
                // viewModelScope, so it is cancelled if that view model is cleared.
                ScanCountSynchronizer action = new ScanCountSynchronizer(viewModel, scan.id, null);
                coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, action, 3);
                return;
            }
            case 1: {
                RegulatoryDocument document = (RegulatoryDocument) p;
                RegulatoryActivity activity = (RegulatoryActivity) o;

                int requestFlag = RegulatoryActivity.REQUEST_FLAG;

                BaseViewModel viewModel = activity.getViewModel();
                // getClass() is called only so that a null view model throws NullPointerException
                // before any event is posted.
                viewModel.getClass();
                // The document is not shown here; the view model receives it wrapped in a
                // ShowRegulatoryDocument event.
                viewModel.postEvent(new ShowRegulatoryDocument(document));

                return;
            }
            case 5: {
                CompoundButton button = (CompoundButton) p;
                CompoundButton.OnCheckedChangeListener listener =
                        (CompoundButton.OnCheckedChangeListener) o;

                // Reads the button's current state at click time and passes it on unchanged; this
                // branch never toggles the button.
                boolean checked = button.isChecked();
                listener.onCheckedChanged(button, checked);
                return;
            }
            case 6: {
                android.app.Dialog dialog = (android.app.Dialog) p;
                AttachmentActionButton button = (AttachmentActionButton) o;

                // The action runs before the dialog is dismissed, so if it throws, the dialog
                // stays open.
                button.getAction().invoke();

                dialog.dismiss();
                return;
            }
            case 7: {
                android.app.Dialog dialog = (android.app.Dialog) o;
                kotlin.jvm.functions.Function1 function0 =
                        (kotlin.jvm.functions.Function1) p;

                // This is the opposite order to kind 6: the dialog closes first, then the
                // one-argument callback runs with null.
                dialog.dismiss();
                function0.invoke(null);
                return;
            }
            case 8: {
                String url = (String) p;
                AttachmentDetailFragment attachmentDetailFragment
                        = (AttachmentDetailFragment) o;

                // Both retry kinds call the static prepareLoad on the fragment before the new load
                // starts.
                AttachmentDetailFragment.prepareLoad(attachmentDetailFragment);
                attachmentDetailFragment.loadThumbnail(url);
                return;
            }
            case 9: {
                File file = (File) p;
                AttachmentDetailFragment fragment = (AttachmentDetailFragment) o;

                AttachmentDetailFragment.prepareLoad(fragment);
                AttachmentBinding binding = fragment.getBinding();
                // If the fragment has no binding, no thumbnail view or no image loader, the click
                // does nothing after prepareLoad.
                if (binding != null) {
                    ImageView imageView = binding != null ? binding.thumbnail : null;
                    if (imageView != null) {
                        DebugMetaLoader loader = fragment.getImageLoader();
                        if (loader != null) {

                            AttachmentActions actions = new AttachmentActions(fragment, 1);
                            DispatchLambda onOpen = new DispatchLambda(fragment, 16, file);

                            // The file is decoded only as a GifDrawable. lock() makes these
                            // options unchangeable afterwards, and fitCenter scales the GIF into
                            // the thumbnail view.
                            RequestBuilder box = (RequestBuilder) loader.requestManager
                                    .as(GifDrawable.class)
                                    .apply(RequestOptions.decodeTypeOf(GifDrawable.class).lock())
                                    .load(file)
                                    .listener(new ImageLoadListener(onOpen, 0, actions))
                                    .fitCenter();

                            box.into(imageView);
                        }
                    }
                }
                return;
            }
            case 10: {
                RegulatoryDocument document = (RegulatoryDocument) p;
                RegulatoryLabelActivity regulatoryLabelActivity =
                        (RegulatoryLabelActivity) o;

                int initialValue = RegulatoryLabelActivity.INITIAL_VALUE;

                RegulatoryLabelViewModel viewModel = regulatoryLabelActivity.getViewModel();

                Objects.toString(document);
                viewModel.getLogger().getClass();

                // The load coroutine gets the view model, the clicked document and null, and is
                // launched in viewModelScope as in kind 0.
                RegulatoryLabelLoadCoroutine coro = new RegulatoryLabelLoadCoroutine(viewModel, document, null);

                coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, coro, 3);
                return;
            }
            default:
                // Any other kind, such as 2, fails with the message "ClickHandler kind 2".
                throw new IllegalArgumentException("ClickHandler kind " + kind);
        }
    }
}
