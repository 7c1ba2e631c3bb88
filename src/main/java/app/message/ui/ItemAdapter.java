/*
 * Shows patient conversations together with a loading row and an error row, all kept as BaseError
 * items and compared through the shared DIFF callback. getItemViewType gives each item class a
 * code. onCreateViewHolder turns that code back through DatedValue.ENTRIES into a holder, and
 * onBindViewHolder passes the item to that holder's bind. Both ActionViewHolder kinds are given
 * the adapter's presenter.
 */
package app.message.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.h43.jalrarix.R;
import com.h43.jalrarix.ui_kit.ActionTwoLineCellFlat;

import app.stream.ProgressBarBinding;
import app.stream.ResultHolder;
import resources.cache.UnreachableBranchException;
import app.events.BaseError;
import app.events.LoadingError;
import app.events.MessageByPatient;
import app.events.DismissLoading;
import app.layouts.ItemScanRowBinding;
import app.media2.TaskHandler;
import app.domain.user.Codecs;

public final class ItemAdapter extends ListAdapter {
    public final TaskHandler presenter;

    public static final PreviewDiffCallback DIFF = new PreviewDiffCallback(2);

    public ItemAdapter(TaskHandler presenter2) {
        super(DIFF);
        this.presenter = presenter2;
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType = 0;
        
        // Only MessageByPatient (0), DismissLoading (1) and LoadingError (2) are accepted; any
        // other item throws.
        BaseError asyncResult = (BaseError)this.getItem(position);

        if (asyncResult instanceof MessageByPatient) {
            viewType = 0;
        } else if (asyncResult instanceof DismissLoading) {
            viewType = 1;
        } else {
            if (!(asyncResult instanceof LoadingError)) {
                throw new UnreachableBranchException(false);
            }
            viewType = 2;
        }

        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseError item = (BaseError)this.getItem(position);
        ((BaseViewHolder2) holder).bind(item);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The code is an index into DatedValue.ENTRIES and the branch follows that entry's
        // ordinal, so those entries must stay in the order of the codes above.
        int ordinal = ((DatedValue) DatedValue.ENTRIES.get(viewType)).ordinal();
        TaskHandler presenter2 = this.presenter;
        
        BaseViewHolder2 viewHolder;

        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new UnreachableBranchException(false);
                }

                // Error rows get the scan row layout and the kind 0 holder, which expects a
                // LoadingError.
                ItemScanRowBinding itemScanRowBinding = ItemScanRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                
                viewHolder = new ActionViewHolder(itemScanRowBinding, presenter2);
            } else {
                // Loading rows use ProgressViewHolder, whose bind does nothing.
                ProgressBarBinding progressBarBinding = ProgressBarBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                viewHolder = new ProgressViewHolder(progressBarBinding.progressBar);
            }
        } else {
            // Conversation rows inflate item_conversations, whose root must be an
            // ActionTwoLineCellFlat; a null root fails with the same message a generated binding
            // uses.
            View rawView = Codecs.inflate(parent, R.layout.item_conversations, parent, false);
            if (rawView == null) {
                throw new NullPointerException("rootView");
            }

            ActionTwoLineCellFlat actionTwoLineCellFlat = (ActionTwoLineCellFlat) rawView;

            // Wrapping the cell in a ResultHolder selects the kind 1 constructor.
            ResultHolder resultHolder = new ResultHolder(actionTwoLineCellFlat);
            viewHolder = new ActionViewHolder(resultHolder, presenter2);
        }
        
        return viewHolder;
    }
}
