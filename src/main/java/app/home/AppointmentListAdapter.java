package app.home;

import app.layout.DispatcherItemSeeMoreBinding;
import app.ui.holder.AppointmentRowBinding;
import app.util.ActionOneLineBinding;
import app.util.DispatcherItemNoSlotsBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.h43.jalrarix.ui_kit.ActionOneLineCell;
import com.h43.jalrarix.ui_kit.ActionTwoLineCellBadge;
import com.h43.jalrarix.ui_kit.Banner;

import app.message.ui.PreviewDiffCallback;
import app.stream.TutorialController;
import app.stream.WrapperHolder;
import app.ui.holder.AppointmentBadgeHolder;
import app.ui.holder.AppointmentCellHolder;
import app.ui.holder.BaseHolder;
import app.ui.holder.CellViewHolder;
import app.ui.holder.SlotListHolder;
import app.ui.holder.SlotPolicy;
import app.core.TypedHolder;
import app.scan5.ScanAssistHolder;
import app.util.Dispatcher;
import app.util.ScanImageBinding;
import app.util3.MathUtils;
import androidx.viewbinding.ViewBindings;
import layouts.ItemScanRowBinding;
import dialog.DialogHandle;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.ranges.IntProgressionIterator;
import resources.cache.UnreachableBranchException;
import app.appointment.model.AppointmentItem;
import app.appointment.model.Description;
import app.appointment.model.Slots;
import agenda.item.TrueState;
import agenda.item.SlotsSeeMoreState;
import app.appointment.model.NoSlots;
import agenda.item.AppointmentState;
import agenda.item.NextState;
import agenda.item.CountState;
import agenda.item.BooleanState;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Adapter for the appointments list. Every item is a BooleanState. Its class, and for appointments
 * the toBook flag, picks a ViewType. Each ViewType maps to one layout and one holder in
 * onCreateViewHolder, so a new item class needs a branch in both methods.
 */
public final class AppointmentListAdapter extends ListAdapter {

    /**
     * A single instance is shared by all adapters and handed to ListAdapter, which uses it to diff
     * submitted lists.
     */
    public static final PreviewDiffCallback DIFF_CALLBACK = new PreviewDiffCallback(11);
    public final WrapperHolder titleBinder;
    public final CellBinder actionBinder;
    public final CellBinder detailBinder;
    public final ButtonCellBinder slotBinder;
    public final ButtonCellBinder cellBinder;
    public final SlotPolicy listener;
    public final ArrayList attachedRecyclerViews;

    public boolean isEnabled;

    /**
     * The binders are built once here and shared by every holder of their view type, so any state
     * kept in a binder is seen by all rows of that type. The two CellBinder instances differ only
     * in the int passed, as do the two ButtonCellBinder instances.
     */
    public AppointmentListAdapter(ScanAssistHolder kodein, SlotPolicy listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        this.titleBinder = new WrapperHolder(10, kodein);
        this.actionBinder = new CellBinder(kodein, 0);
        this.detailBinder = new CellBinder(kodein, 1);
        this.slotBinder = new ButtonCellBinder(kodein, 1);
        this.cellBinder = new ButtonCellBinder(kodein, 0);
        // Rows start enabled. Holders pick up this flag only when they are bound.
        this.isEnabled = true;
        // Holds every RecyclerView this adapter is attached to. The attach and detach callbacks
        // keep it in step.
        this.attachedRecyclerViews = new ArrayList();
    }

    /**
     * Returns a ViewType ordinal. The checks run in order and the first match wins, so if one item
     * class ever extends another, the subclass check must come first.
     */
    @Override  // androidx.recyclerview.widget.ListAdapter
    public final int getItemViewType(int position) {
        // A submitted item that is not a BooleanState throws ClassCastException here.
        BooleanState item = (BooleanState) this.getItem(position);
        if (item instanceof CountState) {
            return ViewType.TITLE.ordinal();
        }
        if (item instanceof AppointmentItem) {
            // One item class yields two view types: toBook selects the to-book layout, otherwise
            // the upcoming one is used.
            return (((AppointmentItem) item).getAppointment().getAppointmentToBookType() != 0 ? ViewType.APPOINTMENT_TO_BOOK : ViewType.UPCOMING_APPOINTMENT).ordinal();
        }
        if (item instanceof Description) {
            return ViewType.APPOINTMENT_DESCRIPTION.ordinal();
        }
        if (item instanceof Slots) {
            return ViewType.APPOINTMENT_SLOT.ordinal();
        }
        if (item instanceof TrueState) {
            return ViewType.APPOINTMENT_EMERGENCY.ordinal();
        }
        if (item instanceof SlotsSeeMoreState) {
            return ViewType.APPOINTMENT_SLOT_SEE_MORE.ordinal();
        }
        if (item instanceof NoSlots) {
            return ViewType.APPOINTMENT_NO_SLOTS.ordinal();
        }
        if (item instanceof AppointmentState) {
            return ViewType.APPOINTMENT_NO_HISTORY.ordinal();
        }
        if (item instanceof NextState) {
            return ViewType.APPOINTMENT_NO_NEXT.ordinal();
        }
        // Any other item class throws, so a list containing one cannot be shown.
        throw new UnreachableBranchException(false);
    }

    /**
     * Binding goes only through these two fields and bind(). Both are assigned first, so a
     * recycled holder never binds the previous item or flag. A change to isEnabled reaches rows
     * only as they are rebound.
     */
    @Override  // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseHolder holder2 = (BaseHolder) holder;
        BooleanState item = (BooleanState) this.getItem(position);
        holder2.enabled = this.isEnabled;
        holder2.state = item;
        holder2.bind();
    }

    /**
     * Builds the holder for a view type. The int is turned back into a ViewType and the switch
     * runs on its ordinal, so the case labels must match the ordinals getItemViewType returns. Any
     * ordinal without a case, 0 included, falls to default.
     */
    @Override  // androidx.recyclerview.widget.ListAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (((ViewType) ViewType.ENTRIES.get(viewType)).ordinal()) {
            // Each case inflates without attaching, because RecyclerView attaches the view itself.
            // It then looks up the required children in nesting order and throws on the first one
            // missing. The root cast must match the layout's root type.
            case 6:
                View v = inflater.inflate(2131624200, parent, false);
                // id is set to each view's id before that view is looked up, so the thrown message
                // names the view that was missing.
                int id = 2131427558;
                ProgressBar cell = (ProgressBar) ViewBindings.findChildViewById(v, 2131427558);
                if (cell != null) {
                    id = 2131427560;
                    Button select = (Button) ViewBindings.findChildViewById(v, 2131427560);
                    if (select != null) {
                        FrameLayout binding = (FrameLayout) v;
                        DispatcherItemSeeMoreBinding binding2 = new DispatcherItemSeeMoreBinding(binding, cell, select);
                        ButtonCellBinder binder = this.slotBinder;
                        return new CellViewHolder(binding2, binder);
                    }
                }
                // Reached when either lookup in this case returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
            case 1:
                View v2 = inflater.inflate(2131624191, parent, false);
                ActionTwoLineCellBadge subtitle = (ActionTwoLineCellBadge) ViewBindings.findChildViewById(v2, 2131427412);
                if (subtitle != null) {
                    // Presence-only check: this view is not passed to the holder, but creation
                    // still fails if the layout lacks it.
                    if (((ConstraintLayout) ViewBindings.findChildViewById(v2, 2131427467)) != null) {
                        Group group = (Group) ViewBindings.findChildViewById(v2, 2131427468);
                        if (group != null) {
                            TextView detailTitle = (TextView) ViewBindings.findChildViewById(v2, 2131427469);
                            if (detailTitle != null) {
                                TextView detailSubtitle = (TextView) ViewBindings.findChildViewById(v2, 2131427470);
                                if (detailSubtitle != null) {
                                    View divider = ViewBindings.findChildViewById(v2, 2131427472);
                                    if (divider != null) {
                                        TextView timeBottom = (TextView) ViewBindings.findChildViewById(v2, 2131427473);
                                        if (timeBottom != null) {
                                            if (((Barrier) ViewBindings.findChildViewById(v2, 2131427541)) != null) {
                                                Button action3 = (Button) ViewBindings.findChildViewById(v2, 2131427581);
                                                if (action3 != null) {
                                                    if (((MaterialCardView) ViewBindings.findChildViewById(v2, 2131427605)) != null) {
                                                        TextView timeTop = (TextView) ViewBindings.findChildViewById(v2, 2131427708);
                                                        if (timeTop != null) {
                                                            TextView date = (TextView) ViewBindings.findChildViewById(v2, 2131428158);
                                                            if (date != null) {
                                                                ImageView icon = (ImageView) ViewBindings.findChildViewById(v2, 2131428271);
                                                                if (icon != null) {
                                                                    View arrow = ViewBindings.findChildViewById(v2, 2131428272);
                                                                    if (arrow != null) {
                                                                        if (ViewBindings.findChildViewById(v2, 2131428329) != null) {
                                                                            ImageView cellMedia = (ImageView) ViewBindings.findChildViewById(v2, 2131428503);
                                                                            if (cellMedia != null) {
                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) v2;
                                                                                TutorialController controller = new TutorialController(constraintLayout, subtitle, group, detailTitle, detailSubtitle, divider, timeBottom, action3, timeTop, date, icon, arrow, cellMedia);
                                                                                CellBinder descriptionBinder = this.detailBinder;
                                                                                CellBinder actionBinder = this.actionBinder;
                                                                                // The holder takes actionBinder first and
                                                                                // detailBinder second. Swapping them would still
                                                                                // compile because both are CellBinder.
                                                                                return new AppointmentCellHolder(controller, actionBinder, descriptionBinder);
                                                                            }
                                                                            // Each else records the id of the check that failed.
                                                                            // Because the checks are nested, only the first
                                                                            // missing view is reported.
                                                                            id = 2131428503;
                                                                        } else {
                                                                            id = 2131428329;
                                                                        }
                                                                    } else {
                                                                        id = 2131428272;
                                                                    }
                                                                } else {
                                                                    id = 2131428271;
                                                                }
                                                            } else {
                                                                id = 2131428158;
                                                            }
                                                        } else {
                                                            id = 2131427708;
                                                        }
                                                    } else {
                                                        id = 2131427605;
                                                    }
                                                } else {
                                                    id = 2131427581;
                                                }
                                            } else {
                                                id = 2131427541;
                                            }
                                        } else {
                                            id = 2131427473;
                                        }
                                    } else {
                                        id = 2131427472;
                                    }
                                } else {
                                    id = 2131427470;
                                }
                            } else {
                                id = 2131427469;
                            }
                        } else {
                            id = 2131427468;
                        }
                    } else {
                        id = 2131427467;
                    }
                } else {
                    id = 2131427412;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(v2.getResources().getResourceName(id)));
            case 2:
                View v3 = inflater.inflate(2131624192, parent, false);
                ActionTwoLineCellBadge subtitle2 = (ActionTwoLineCellBadge) ViewBindings.findChildViewById(v3, 2131427412);
                if (subtitle2 != null) {
                    if (((TextView) ViewBindings.findChildViewById(v3, 2131427471)) != null) {
                        View divider2 = ViewBindings.findChildViewById(v3, 2131427472);
                        if (divider2 != null) {
                            Button action2 = (Button) ViewBindings.findChildViewById(v3, 2131427581);
                            if (action2 != null) {
                                if (((ConstraintLayout) ViewBindings.findChildViewById(v3, 2131427681)) != null) {
                                    if (ViewBindings.findChildViewById(v3, 2131428329) != null) {
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) v3;
                                        // Only subtitle, divider and action are kept. The other
                                        // views looked up here are checked for presence only.
                                        AppointmentRowBinding binding3 = new AppointmentRowBinding(constraintLayout2, subtitle2, divider2, action2);
                                        CellBinder actionBinder2 = this.actionBinder;
                                        return new CellViewHolder(binding3, actionBinder2);
                                    }
                                    id = 2131428329;
                                } else {
                                    id = 2131427681;
                                }
                            } else {
                                id = 2131427581;
                            }
                        } else {
                            id = 2131427472;
                        }
                    } else {
                        id = 2131427471;
                    }
                } else {
                    id = 2131427412;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(v3.getResources().getResourceName(id)));
            case 3:
                View v4 = inflater.inflate(2131624194, parent, false);
                ActionTwoLineCellBadge subtitle3 = (ActionTwoLineCellBadge) ViewBindings.findChildViewById(v4, 2131427412);
                if (subtitle3 != null) {
                    TextView title = (TextView) ViewBindings.findChildViewById(v4, 2131427720);
                    if (title != null) {
                        if (((TextView) ViewBindings.findChildViewById(v4, 2131428884)) != null) {
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) v4;
                            ItemScanRowBinding binding4 = new ItemScanRowBinding(constraintLayout3, subtitle3, title);
                            // Badge holders receive no binder, unlike the cell holders.
                            return new AppointmentBadgeHolder(binding4);
                        }
                        id = 2131428884;
                    } else {
                        id = 2131427720;
                    }
                } else {
                    id = 2131427412;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(v4.getResources().getResourceName(id)));
            case 4:
                View v5 = inflater.inflate(2131624198, parent, false);
                if (((ConstraintLayout) ViewBindings.findChildViewById(v5, 2131427467)) != null) {
                    if (ViewBindings.findChildViewById(v5, 2131427472) != null) {
                        Group group2 = (Group) ViewBindings.findChildViewById(v5, 2131428124);
                        if (group2 != null) {
                            if (((CardView) ViewBindings.findChildViewById(v5, 2131428759)) != null) {
                                TextView title2 = (TextView) ViewBindings.findChildViewById(v5, 2131428760);
                                if (title2 != null) {
                                    // The slot list is itself a RecyclerView. Its holder gets
                                    // titleBinder and the listener passed to this adapter's
                                    // constructor.
                                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(v5, 2131428761);
                                    if (list != null) {
                                        Button action = (Button) ViewBindings.findChildViewById(v5, 2131428763);
                                        if (action != null) {
                                            FrameLayout frameLayout = (FrameLayout) v5;
                                            TypedHolder typedHolder = new TypedHolder(frameLayout, group2, title2, list, action, 22);
                                            WrapperHolder headerBinder = this.titleBinder;
                                            SlotPolicy listener = this.listener;
                                            return new SlotListHolder(typedHolder, headerBinder, listener);
                                        }
                                        id = 2131428763;
                                    } else {
                                        id = 2131428761;
                                    }
                                } else {
                                    id = 2131428760;
                                }
                            } else {
                                id = 2131428759;
                            }
                        } else {
                            id = 2131428124;
                        }
                    } else {
                        id = 2131427472;
                    }
                } else {
                    id = 2131427467;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(v5.getResources().getResourceName(id)));
            case 5:
                View v6 = inflater.inflate(2131624195, parent, false);
                ActionOneLineCell action4 = (ActionOneLineCell) ViewBindings.findChildViewById(v6, 2131427407);
                if (action4 != null) {
                    FrameLayout frameLayout2 = (FrameLayout) v6;
                    ActionOneLineBinding binding5 = new ActionOneLineBinding(frameLayout2, action4);
                    ButtonCellBinder cellBinder = this.cellBinder;
                    return new CellViewHolder(binding5, cellBinder);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(v6.getResources().getResourceName(2131427407)));
            case 8:
                View v7 = inflater.inflate(2131624196, parent, false);
                // Cases 8, 7 and 9 look up the same child ids. Each lookup runs on its own
                // inflated view, so the ids only need to be unique within each layout.
                ImageView icon2 = (ImageView) ViewBindings.findChildViewById(v7, 2131428166);
                if (icon2 != null) {
                    TextView text = (TextView) ViewBindings.findChildViewById(v7, 2131428850);
                    if (text != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) v7;
                        Dispatcher binding6 = new Dispatcher(rootLayout, text, false, 21);
                        return new AppointmentBadgeHolder(binding6);
                    }
                    id = 2131428850;
                } else {
                    id = 2131428166;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(v7.getResources().getResourceName(id)));
            case 7:
                View v8 = inflater.inflate(2131624199, parent, false);
                Banner banner = (Banner) ViewBindings.findChildViewById(v8, 2131427533);
                if (banner != null) {
                    ImageView icon3 = (ImageView) ViewBindings.findChildViewById(v8, 2131428166);
                    if (icon3 != null) {
                        TextView title3 = (TextView) ViewBindings.findChildViewById(v8, 2131428850);
                        if (title3 != null) {
                            ConstraintLayout rootLayout2 = (ConstraintLayout) v8;
                            DispatcherItemNoSlotsBinding binding7 = new DispatcherItemNoSlotsBinding(rootLayout2, banner, icon3, title3);
                            // Built without a binder, unlike the other CellViewHolder cases.
                            return new CellViewHolder(binding7);
                        }
                        id = 2131428850;
                    } else {
                        id = 2131428166;
                    }
                } else {
                    id = 2131427533;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(v8.getResources().getResourceName(id)));
            case 9:
                View v9 = inflater.inflate(2131624197, parent, false);
                TextView text2 = (TextView) ViewBindings.findChildViewById(v9, 2131428850);
                if (text2 != null) {
                    FrameLayout rootLayout3 = (FrameLayout) v9;
                    ScanImageBinding binding8 = new ScanImageBinding(rootLayout3, 21, text2);
                    return new AppointmentBadgeHolder(binding8);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(v9.getResources().getResourceName(2131428850)));
            // Covers every ordinal without its own case. The layout is inflated through
            // DialogHandle.inflate.
            default:
                DialogHandle titleHolder = DialogHandle.inflate(inflater, parent);
                return new AppointmentBadgeHolder(titleHolder);
        }
    }

    @Override  // androidx.recyclerview.widget.ListAdapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.attachedRecyclerViews.add(recyclerView);
    }

    @Override  // androidx.recyclerview.widget.ListAdapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.attachedRecyclerViews.remove(recyclerView);
    }

    @Override  // androidx.recyclerview.widget.ListAdapter
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast requires every holder this adapter creates to be a BaseHolder, as
        // onBindViewHolder also assumes.
        super.onViewRecycled((BaseHolder) holder);
    }

    /**
     * Returns a new list of the current items in position order, for indices 0 up to but not
     * including getItemCount(). The list is empty when the adapter holds no items. It is built per
     * call, so later list submissions don't change a list already returned.
     */
    public final ArrayList getItems() {
        IntRange indices = RangesKt.until(0, this.getItemCount());
        // Presized from the index range so that adding the items needs no regrowth.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator it = ((Iterable) indices).iterator();
        while (((IntProgressionIterator) it).hasNext()) {
            items.add((BooleanState) this.getItem(((IntIterator) it).nextInt()));
        }
        return items;
    }
}
