/*
 * Adapter for the patient-info list: getItemViewType turns each item's class into a number,
 * onCreateViewHolder turns that number back into a BaseSetting entry and builds the matching
 * holder, and onBindViewHolder hands the item to that holder's bind. Scan rows, placeholder and
 * empty rows and the general-info card are inflated from layout resources whose required children
 * are looked up one by one, and an absent child aborts with an exception naming it. Loading and
 * loading-error rows use generated bindings instead. The dispatcher is passed to the holders that
 * take it.
 */
package app.ui.patient;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.h43.jalrarix.ui_kit.ActionOneLineCell;

import app.events.BaseEquality;
import app.events.EmptyItem;
import app.events.GeneralInfo;
import app.events.LoadingErrorFalse;
import app.events.LoadingProgress;
import app.events.PlaceholderItem;
import app.events.ScanInfo;

import app.domain.user.Codecs;
import app.stream.ProgressBarBinding;
import app.dispatch8.ActionDispatcher;
import app.message.ui.PreviewDiffCallback;
import resources.cache.UnreachableBranchException;

import app.layouts.ItemScanRowBinding;

import support.ExpandableCardBinding;

import cells.ActionCellBinding;

import androidx.viewbinding.ViewBindings;

public final class PatientInfoAdapter extends ListAdapter<Object, ViewHolder> {

    /**
     * One static diff callback is shared by every adapter instance; ListAdapter uses it to compare
     * old and new lists on submitList.
     */
    public static final PreviewDiffCallback DIFF_CALLBACK = new PreviewDiffCallback(6);
    public final ActionDispatcher callbacks;
    public final com.bumptech.glide.RequestManager glide;

    public PatientInfoAdapter(ActionDispatcher callbacks, com.bumptech.glide.RequestManager glide) {
        super(DIFF_CALLBACK);
        this.callbacks = callbacks;
        this.glide = glide;
    }

    // Returned values are BaseSetting ordinals.
    @Override
    public final int getItemViewType(int position) {
        // Items are held as Object but must all be BaseEquality; anything else fails this cast
        // with ClassCastException.
        final BaseEquality item = (BaseEquality) getItem(position);
        // The first matching instanceof wins, so the order of these checks matters only if one
        // item type extends another.
        if (item instanceof ScanInfo) {
            // ScanInfo maps to 0, the first BaseSetting entry, which builds the scan-row holder.
            return 0;
        } else if (item instanceof LoadingProgress) {
            return 3;
        } else if (item instanceof LoadingErrorFalse) {
            return 4;
        } else if (item instanceof PlaceholderItem) {
            return 1;
        } else if (item instanceof GeneralInfo) {
            return 5;
        } else if (item instanceof EmptyItem) {
            return 2;
        } else {
            // An item of any other BaseEquality type stops here, so adding a new row type needs a
            // branch here and in onCreateViewHolder.
            throw new UnreachableBranchException(false);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // The holder must be a BaseViewHolder or the cast fails; ExpandableCardViewHolder and
        // TextButtonViewHolder then cast the item to their own types, relying on getItemViewType
        // having matched it.
        final BaseEquality item = (BaseEquality) getItem(position);
        ((BaseViewHolder) holder).bind(item);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is used as an index into BaseSetting.ENTRIES, so the numbers from
        // getItemViewType must follow that list's order; an index outside it throws.
        final BaseSetting type = (BaseSetting) BaseSetting.ENTRIES.get(viewType);
        switch (type.ordinal()) {
            case 0: {
                // The inflated view's root must be a ConstraintLayout for this case, or the cast
                // further down fails.
                final View view = Codecs.inflate(parent, 2131624221, parent, false);
                // missingId always holds the id of the next view to be checked, so when a lookup
                // returns null the exception below names exactly that view.
                int missingId = 2131427605;
                final MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, 2131427605);
                // The ten lookups nest so that the first absent child ends the search; for a
                // layout lacking only the cell, missingId stays at the cell's id.
                if (card != null) {
                    missingId = 2131428135;
                    final ActionOneLineCell cell = (ActionOneLineCell) ViewBindings.findChildViewById(view, 2131428135);
                    if (cell != null) {
                        missingId = 2131428136;
                        final View firstDivider = ViewBindings.findChildViewById(view, 2131428136);
                        if (firstDivider != null) {
                            missingId = 2131428137;
                            final View secondDivider = ViewBindings.findChildViewById(view, 2131428137);
                            if (secondDivider != null) {
                                missingId = 2131428177;
                                final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131428177);
                                if (icon != null) {
                                    missingId = 2131428314;
                                    final Button button = (Button) ViewBindings.findChildViewById(view, 2131428314);
                                    if (button != null) {
                                        missingId = 2131428432;
                                        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131428432);
                                        if (recyclerView != null) {
                                            missingId = 2131428726;
                                            final ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131428726);
                                            if (shimmer != null) {
                                                missingId = 2131428730;
                                                final ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131428730);
                                                if (image != null) {
                                                    missingId = 2131428957;
                                                    final Button bottomButton = (Button) ViewBindings.findChildViewById(view, 2131428957);
                                                    if (bottomButton != null) {
                                                        // Every required child was found, so the root is
                                                        // cast to ConstraintLayout and all views go into the
                                                        // binding.
                                                        final ConstraintLayout root = (ConstraintLayout) view;
                                                        final ActionCellBinding binding = new ActionCellBinding();
                                                        binding.root = root;
                                                        binding.card = card;
                                                        binding.cell = cell;
                                                        binding.firstDivider = firstDivider;
                                                        binding.secondDivider = secondDivider;
                                                        binding.icon = icon;
                                                        binding.button = button;
                                                        binding.recyclerView = recyclerView;
                                                        binding.shimmer = shimmer;
                                                        binding.image = image;
                                                        binding.bottomButton = bottomButton;
                                                        // Scan rows also get the Glide RequestManager, which
                                                        // no other holder here receives.
                                                        return new ActionCellViewHolder(binding, callbacks, glide);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; getResourceName turns missingId into its
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 1: {
                // Placeholder rows check for an ImageView and a TextView child but keep neither;
                // SimpleViewHolder only needs the root as a LinearLayout.
                final View view = Codecs.inflate(parent, 2131624208, parent, false);
                int missingId = 2131428159;
                if ((ImageView) ViewBindings.findChildViewById(view, 2131428159) != null) {
                    missingId = 2131428311;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131428311) != null) {
                        // Reached only when both children exist; the root must be a LinearLayout.
                        return new SimpleViewHolder((LinearLayout) view);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 2: {
                // Empty rows use a different layout but check the same two child ids as the
                // placeholder case and build the same holder type.
                final View view = Codecs.inflate(parent, 2131624215, parent, false);
                int missingId = 2131428159;
                if ((ImageView) ViewBindings.findChildViewById(view, 2131428159) != null) {
                    missingId = 2131428311;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131428311) != null) {
                        return new SimpleViewHolder((LinearLayout) view);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 3: {
                // Loading rows go through a generated binding, so no per-view checks happen here;
                // the holder wraps only the progress bar view.
                final ProgressBar progressBar = ProgressBarBinding.inflate(LayoutInflater.from(parent.getContext()), parent).progressBar;
                return new SimpleViewHolder(progressBar);
            }
            case 4: {
                // Loading-error rows also use a generated binding and pass the dispatcher on to
                // their holder.
                final ItemScanRowBinding binding2 = ItemScanRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new TextButtonViewHolder(binding2, callbacks);
            }
            case 5: {
                // General-info cards check seven children; the TextView at the third id is
                // required but not kept in the binding.
                final View view = Codecs.inflate(parent, 2131624220, parent, false);
                int missingId = 2131427476;
                final ImageButton expandButton = (ImageButton) ViewBindings.findChildViewById(view, 2131427476);
                if (expandButton != null) {
                    missingId = 2131427605;
                    final MaterialCardView photoCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131427605);
                    if (photoCard != null) {
                        missingId = 2131428243;
                        if ((TextView) ViewBindings.findChildViewById(view, 2131428243) != null) {
                            missingId = 2131428432;
                            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131428432);
                            if (recyclerView != null) {
                                missingId = 2131428888;
                                final View headDivider = ViewBindings.findChildViewById(view, 2131428888);
                                if (headDivider != null) {
                                    missingId = 2131428889;
                                    final ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428889);
                                    if (header != null) {
                                        missingId = 2131428890;
                                        final View bottomDivider = ViewBindings.findChildViewById(view, 2131428890);
                                        if (bottomDivider != null) {
                                            final ConstraintLayout root = (ConstraintLayout) view;
                                            final ExpandableCardBinding binding3 = new ExpandableCardBinding(root, expandButton, photoCard, recyclerView, headDivider, header, bottomDivider);
                                            return new ExpandableCardViewHolder(binding3, callbacks);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // As in the other cases, names the first child that was absent.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default: {
                // Only reachable if BaseSetting has an entry beyond ordinal 5 and viewType points
                // to it.
                throw new UnreachableBranchException(false);
            }
        }
    }
}
