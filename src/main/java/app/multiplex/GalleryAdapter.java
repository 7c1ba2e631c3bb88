/*
 * RecyclerView list adapter that shows ScanInfo items as header-style rows, with item changes
 * diffed by one shared PreviewDiffCallback. getItemViewType maps each ScanInfo to the ordinal of
 * the SCAN type. onCreateViewHolder turns that ordinal back into the enum, inflates the matching
 * layout and checks its required child views. onBindViewHolder then passes the item to the
 * holder's bind. Each scan holder receives the adapter's ActionDispatcher, which click handling
 * reads later.
 */
package app.multiplex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import agenda.item.ScanInfo;
import app.domain.user.Codecs;
import app.dispatch8.ActionDispatcher;
import app.message.ui.PreviewDiffCallback;
import androidx.viewbinding.ViewBindings;
import binding.HeaderBinding;
import resources.cache.UnreachableBranchException;

public final class GalleryAdapter extends ListAdapter {
    /**
     * Handed to each ScanViewHolder; ClickHandler kind 0 reads its target as the comparison
     * activity.
     */
    public final ActionDispatcher host;

    /**
     * Built once when the class loads and shared by every adapter instance.
     */
    public static final PreviewDiffCallback DIFF_CALLBACK;
    static {
        PreviewDiffCallback a = new PreviewDiffCallback(8);
        DIFF_CALLBACK = a;
    }

    public GalleryAdapter(ActionDispatcher host) {
        super(DIFF_CALLBACK);
        this.host = host;
    }

    @Override
    public final int getItemViewType(int i) {
        // A null item passes this cast but fails instanceof, so it throws
        // UnreachableBranchException; an item of another type fails at the cast itself.
        ScanInfo scanInfo = (ScanInfo) getItem(i);
        boolean t =  scanInfo instanceof ScanInfo;
        if (t) {
            // The ordinal is the view type, and onCreateViewHolder maps it back through ENTRIES,
            // so both sides stay consistent if the constants are reordered.
            return GalleryItemType.SCAN.ordinal();
        } else {
            throw new UnreachableBranchException(false);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter binds must extend BaseViewHolder2, or this cast throws.
        BaseViewHolder2 baseViewHolder = (BaseViewHolder2) holder;
        ScanInfo item = (ScanInfo) this.getItem(position);
        baseViewHolder.bind(item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;

        switch ((GalleryItemType) GalleryItemType.ENTRIES.get(i)) {
            case SCAN: {
                view = Codecs.inflate(viewGroup, 2131624238, viewGroup, false);

                // res always holds the ID about to be looked up, so the error names the first
                // missing view. For example, if the title is found but the first barrier is
                // absent, res stays at 2131427543.
                int res = 2131427437;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131427437);
                if (titleView != null) {
                    res = 2131427543;
                    // The barriers and the spacer must exist, but they are not passed into
                    // HeaderBinding.
                    Barrier firstBarrier = (Barrier) ViewBindings.findChildViewById(view, 2131427543);
                    if (firstBarrier != null) {
                        res = 2131427566;
                        Barrier secondBarrier = (Barrier) ViewBindings.findChildViewById(view, 2131427566);
                        if (secondBarrier != null) {
                            res = 2131427629;
                            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, 2131427629);
                            if (iconView != null) {
                                res = 2131428176;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131428176);
                                if (imageView != null) {
                                    res = 2131428711;
                                    Object spacer = ViewBindings.findChildViewById(view, 2131428711);
                                    if (spacer != null) {
                                        res = 2131428850;
                                        TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, 2131428850);
                                        if (subtitleView != null) {
                                            // The layout's root must be a ConstraintLayout for
                                            // this cast to pass.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            HeaderBinding binding = new HeaderBinding(root, titleView, iconView, imageView, subtitleView);
                                            ActionDispatcher dispatcher = this.host;
                                            return (RecyclerView.ViewHolder) new ScanViewHolder(binding, dispatcher);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // getResourceName turns the missing ID into its resource name for the exception
                // message.
                String m = view.getResources().getResourceName(res);
                throw new NullPointerException("Missing required view with ID: ".concat(m));
            }

            case PLACEHOLDER: {
                view = Codecs.inflate(viewGroup, 2131624212, viewGroup, false);

                // The inflated root is itself the ProgressBar that the placeholder holder wraps.
                ProgressBar progressBar = (ProgressBar) view;
                if (progressBar == null) {
                    throw new NullPointerException("rootView");
                }
                return new PlaceholderViewHolder(progressBar);
            }

            default:
                throw new UnreachableBranchException(false);
        }
    }
}
