/*
 * Routes clicks from an ImageHolder's views to one of four actions chosen by kind. Kind 0 scrolls
 * the pager's current image row to its bottom. Kind 1 asks the host to refresh. Kind 2 marks this
 * row's item as must-be-retaken and refreshes. Any other kind opens the host's instruction help.
 * ImageHolder wires kinds 0 to 2 to its fab and two buttons, and ReviewAdapter wires kind 3 to
 * each instruction's help button.
 */
package app.camera2;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.scan3.ScanPresenter;
import calnerix.CalneRixValidationItem;

public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageHolder holder;

    public HolderClickListener(ImageHolder imageHolder, int i) {
        this.kind = i;
        this.holder = imageHolder;
    }

    @Override
    public final void onClick(View view) {
        ImageHolder imageHolder;
        switch (kind) {
            // This acts on the holder at the pager fragment's current position, not necessarily
            // this one. It does nothing when the position or the adapter is null, or when no
            // ImageHolder is laid out there.
            case 0: {
                PagerFragment pagerFragment = ((ScanPresenter) this.holder.host.presenter).host;
                Number number = pagerFragment.getCurrentPosition();
                if (number != null) {
                    int intValue = number.intValue();
                    ReviewAdapter reviewAdapter = pagerFragment.adapter;
                    if (reviewAdapter != null) {
                        RecyclerView.ViewHolder viewHolder = reviewAdapter.getViewAt(intValue);
                        ImageHolder currentHolder = viewHolder instanceof ImageHolder ? (ImageHolder) viewHolder : null;
                        if (currentHolder != null) {
                            ((NestedScrollView) currentHolder.binding.scrollView).fullScroll(View.FOCUS_DOWN);
                        }
                    }
                }
                return;
            }
            case 1:
                this.holder.host.refresh();
                return;
            case 2: {
                imageHolder = this.holder;
                ScanImageBinding scanImageBinding = imageHolder.host;
                // Maps the adapter position back to an item index with the same one-row offset
                // onBindViewHolder uses. When the holder is not expanded, position 1 reads item 0;
                // when expanded, position 1 reads item 1.
                int position = imageHolder.getAdapterPosition() - (!imageHolder.expanded ? 1 : 0);
                ((CalneRixValidationItem) ((List) scanImageBinding.items).get(position)).setMustBeRetaken(true);
                // The refresh follows the flag change so the list is redrawn with the new value.
                scanImageBinding.refresh();
                return;
            }
            default:
                this.holder.host.showInstructionHelp();
                return;
        }
    }
}
