/*
 * Feeds a list of events into a RecyclerView. getItemViewType maps each event class to a view
 * type. onCreateViewHolder inflates the matching layout and wraps it in one of three holder
 * classes with a kind number. onBindViewHolder passes the event to that holder's bind. The
 * listener given to the constructor reaches only the notification, force-go and scan rows.
 * ListAdapter diffs each submitted list with the shared callback.
 */
package app.ui.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.h43.jalrarix.R;
import com.h43.jalrarix.ui_kit.Banner;

import app.appointment.model.DateTitle;
import agenda.item.DismissState;
import agenda.item.EmptyState;
import agenda.item.Event;
import agenda.item.EventErrorState;
import agenda.item.ForceGoButtonState;
import app.appointment.model.Notification;
import agenda.item.ReloadState;
import app.domain.user.Codecs;
import app.message.ui.PreviewDiffCallback;
import app.scan.ui3.ScanPermissionsController;
import app.stream.ProgressBarBinding;
import app.stream.ResultHolder;
import app.stream.TitleCellBinding;
import androidx.viewbinding.ViewBindings;
import app.layouts.ItemScanRowBinding;
import dialog.DialogHandle;
import resources.cache.UnreachableBranchException;

public final class ItemAdapter extends ListAdapter<Event, RecyclerView.ViewHolder> {

    /**
     * One static instance is shared by every adapter; ListAdapter uses it to compare the old and
     * new lists when a list is submitted.
     */
    public static final PreviewDiffCallback DIFF_CALLBACK = new PreviewDiffCallback(5);

    public final Listener listener;

    public ItemAdapter(Listener listener) {
        super((androidx.recyclerview.widget.DiffUtil.ItemCallback) DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // values()[viewType].ordinal() equals viewType, so the switch really runs on the number
        // from getItemViewType. A number outside the enum's range throws
        // ArrayIndexOutOfBoundsException before the switch is reached.
        switch (ItemType.values()[viewType].ordinal()) {
            // Date header rows: the layout's root is the TextView itself, wrapped as an
            // ItemViewHolder of kind 0.
            case 0: {
                View view = Codecs.inflate(parent, R.layout.cell_title, parent, false);
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                return new ItemViewHolder(new TitleCellBinding((TextView) view));
            }
            // Notification rows share the scan-permission layout with case 7, but here it becomes
            // an ItemViewHolder of kind 2 that keeps the listener for clicks.
            case 1:
                return new ItemViewHolder(
                        ScanPermissionsController.inflate(LayoutInflater.from(parent.getContext()), parent),
                        this.listener
                );
            // The static row gets a PlaceholderViewHolder of kind 2, whose bind does nothing.
            case 2: {
                View view = Codecs.inflate(parent, R.layout.item_create_scan, parent, false);
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                return new PlaceholderViewHolder(view, 2);
            }
            // The progress row gets kind 0, whose bind also does nothing, so the spinner is never
            // changed by item data.
            case 3: {
                ProgressBar progressBar = ProgressBarBinding.inflate2(LayoutInflater.from(parent.getContext()), parent).progressBar;
                return new PlaceholderViewHolder(progressBar, 0);
            }
            case 4:
                return new PlaceholderViewHolder(
                        ItemScanRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent),
                        this.listener
                );
            // Error rows: the layout's root is the Banner, bound as kind 0 so that it shows the
            // offline or failed text.
            case 5: {
                View view = Codecs.inflate(parent, R.layout.item_error_status, parent, false);
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                return new BannerViewHolder(new ResultHolder((Banner) view));
            }
            case 6: {
                View view = Codecs.inflate(parent, R.layout.button_force_create_scan, parent, false);
                // If this child is missing, a NullPointerException names the resource right away,
                // instead of a failure later in bind when the button is used.
                Button button = (Button) ViewBindings.findChildViewById(view, 2131427581);
                if (button == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(2131427581)));
                }
                return new ItemViewHolder(new DialogHandle((FrameLayout) view, 20, button), this.listener);
            }
            // Dismiss rows reuse the notification layout, but as a BannerViewHolder of kind 1 that
            // shows a fixed message.
            case 7:
                return new BannerViewHolder(ScanPermissionsController.inflate(LayoutInflater.from(parent.getContext()), parent));
            default:
                throw new UnreachableBranchException(false);
        }
    }

    /**
     * Every holder built above extends BaseViewHolder, so this cast holds. Each holder's kind then
     * decides how the event is cast and read.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run top to bottom and the first match wins. For example, an EventErrorState
        // returns 5, which onCreateViewHolder turns into a banner holder of kind 0. An event of
        // any class not listed throws.
        Event e = getItem(position);
        if (e instanceof DateTitle) {
            return 0;
        } else if (e instanceof Notification) {
            return 1;
        } else if (e instanceof EmptyState) {
            return 2;
        } else if (e instanceof ReloadState) {
            return 3;
        } else if (e instanceof EventErrorState) {
            return 5;
        } else if (e instanceof ForceGoButtonState) {
            return 6;
        } else if (e instanceof DismissState) {
            return 7;
        } else if (e instanceof app.items.Separator) {
            return 2; // the patient card's row between two events: type 2's static row
        } else if (e instanceof app.items.LoadMoreItem) {
            return 3; // closes the patient card's first scan while more event pages may remain: the progress row
        } else {
            throw new UnreachableBranchException(false);
        }
    }

}
