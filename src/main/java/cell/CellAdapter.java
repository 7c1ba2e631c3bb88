/*
 * Shows a mixed list of ListItem values in a RecyclerView, with one row layout per item subtype.
 * getItemViewType maps the subtype to a number. onCreateViewHolder turns that number into a
 * ViewType entry and inflates the matching layout and holder. onBindViewHolder then calls the
 * CellViewHolder bind method for the same subtype, which only the matching holder overrides. The
 * three methods must agree: GuardianPatient 0, UserPatient 1, TitleSection 2, InformationLabel 3,
 * ProgressItem 4, LoadingError 5, Payment 6, ActionItem 7.
 */
package cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui_kit.ActionOneLineCell;



import app.collect.MediaHolder;
import dialog.DialogHandle;
import app.domain.user.Codecs;
import app.logging.ClinicLogger;
import app.media2.ResultHolder;
import app.message.ui.PreviewDiffCallback;
import app.model.ActionItem;
import app.model.GuardianPatient;
import app.model.InformationLabel;
import app.model.ListItem;
import app.model.LoadingError;
import app.model.Payment;
import app.model.PatientIdentity;
import app.model.ProgressItem;
import app.model.TitleSection;
import app.model.UserPatient;
import app.layouts.ItemScanRowBinding;
import app.stream.ProgressBarBinding;
import androidx.viewbinding.ViewBindings;
import binding.BannerBinding;
import binding.CardBinding;
import resources.cache.UnreachableBranchException;

public final class CellAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Shared by every adapter instance; the constructor hands it to ListAdapter for diffing
     * submitted lists.
     */
    public static final PreviewDiffCallback DIFF_CALLBACK = new PreviewDiffCallback(7);
    public final CellEventListener listener;

    public CellAdapter(CellEventListener cellEventListener, ClinicLogger clinicLogger) {
        super(DIFF_CALLBACK);
        this.listener = cellEventListener;
    }

    /**
     * The returned number is later used as an index into ViewType.ENTRIES, so it must match that
     * entry's position and the case in onCreateViewHolder. For example, a Payment returns 6, which
     * creates the payment holder.
     */
    @Override
    public final int getItemViewType(int i) {
        int ordinal = 0;
        ListItem listItem = (ListItem) this.getItem(i);
        if (listItem instanceof UserPatient) {
            ordinal = 1;
        } else if (listItem instanceof TitleSection) {
            ordinal = 2;
        } else if (listItem instanceof GuardianPatient) {
            ordinal = 0;
        } else if (listItem instanceof InformationLabel) {
            ordinal = 3;
        } else if (listItem instanceof ProgressItem) {
            ordinal = 4;
        } else if (listItem instanceof LoadingError) {
            ordinal = 5;
        } else if (listItem instanceof Payment) {
            ordinal = 6;
        } else {
            // Any other subtype, and a null item, fails here instead of getting a wrong layout.
            if (!(listItem instanceof ActionItem)) {
                throw new UnreachableBranchException(false);
            }
            ordinal = 7;
        }
        return ordinal;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The holder is a CellViewHolder created for this position's view type, so each bind call
        // below lands on the override for that layout. A mismatched holder would silently run the
        // empty base method.
        ListItem listItem = (ListItem) this.getItem(i);
        CellViewHolder cellViewHolder = (CellViewHolder) viewHolder;

        if (listItem instanceof GuardianPatient) {
            GuardianPatient guardianPatient = (GuardianPatient) listItem;
            cellViewHolder.bindDetails(guardianPatient.getPatient(), guardianPatient.getImage());

        } else if (listItem instanceof TitleSection) {
            cellViewHolder.bindStatus(((TitleSection) listItem).title);

        } else if (listItem instanceof InformationLabel) {
            cellViewHolder.bindCategory(((InformationLabel) listItem).info);

        } else {
            // ProgressItem needs no data, so its progress-bar row is left as inflated.
            if (!(listItem instanceof ProgressItem)) {
                if (listItem instanceof LoadingError) {
                    cellViewHolder.bindFlag(((LoadingError) listItem).isMaintenance);

                } else if (listItem instanceof Payment) {
                    Payment payment = (Payment) listItem;
                    cellViewHolder.bindAmount(payment.getAmount(), payment.getCurrency());

                } else if (listItem instanceof ActionItem) {
                    cellViewHolder.bindButton();

                } else if (listItem instanceof UserPatient) {
                    UserPatient userPatient = (UserPatient) listItem;
                    PatientIdentity patientIdentity = userPatient.getPatientIdentity();
                    String email = userPatient.getEmail();
                    cellViewHolder.bindHeader(patientIdentity, userPatient.getFirstName(), userPatient.getLastName(), email, userPatient.getImage());
                } else {
                    // Unknown subtypes throw, as in getItemViewType.
                    throw new UnreachableBranchException(false);
                }

            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vieWrapper, final int i) {
        View view;


        // Converts the view type number back through ViewType's entry list and switches on the
        // ordinal, so the cases follow the numbers from getItemViewType.
        switch (((ViewType) ViewType.ENTRIES.get(i)).ordinal()) {
            case 0:
                // Date row for GuardianPatient. The seven required children are looked up in
                // order, and missingId is advanced before each lookup so the exception below names
                // the first one absent. For example, if the cell is found but the next view is
                // not, missingId already holds that next view's ID.
                view = Codecs.inflate(vieWrapper, 2131624218, vieWrapper, false);
                int missingId = 2131427411;
                ActionOneLineCell cell = (ActionOneLineCell) ViewBindings.findChildViewById(view, 2131427411);
                if (cell != null) {
                    missingId = 2131427474;
                    View firstInfoView = ViewBindings.findChildViewById(view, 2131427474);
                    if (firstInfoView != null) {
                        CardBinding firstInfo = CardBinding.bind(firstInfoView);
                        missingId = 2131427553;
                        View secondInfoView = ViewBindings.findChildViewById(view, 2131427553);
                        if (secondInfoView != null) {
                            CardBinding secondInfo = CardBinding.bind(secondInfoView);
                            missingId = 2131427605;
                            MaterialCardView dateCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131427605);
                            if (dateCard != null) {
                                missingId = 2131427983;
                                View firstDivider = ViewBindings.findChildViewById(view, 2131427983);
                                if (firstDivider != null) {
                                    missingId = 2131428328;
                                    View secondDivider = ViewBindings.findChildViewById(view, 2131428328);
                                    if (secondDivider != null) {
                                        missingId = 2131428654;
                                        View dateInfoView = ViewBindings.findChildViewById(view, 2131428654);
                                        if (dateInfoView != null) {
                                            CardBinding dateInfo = CardBinding.bind(dateInfoView);
                                            // All children exist here. The root is the
                                            // ConstraintLayout that DateCellViewHolder uses as its
                                            // item view.
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            DateCellBinding binding1 = new DateCellBinding(layout, cell, firstInfo, secondInfo,
                                                    dateCard, firstDivider, secondDivider, dateInfo);
                                            return new DateCellViewHolder(binding1, listener);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            case 1:
                // UserPatient row, bound later through bindHeader.
                UserPatientRowBinding binding3 = UserPatientRowBinding.inflate(LayoutInflater.from(vieWrapper.getContext()), vieWrapper);
                return new ActionViewHolder(binding3, listener);
            case 2:
                // TitleSection row, bound through bindStatus.
                DialogHandle dialogHandle = DialogHandle.inflate(LayoutInflater.from(vieWrapper.getContext()), vieWrapper);
                return new SwitchableViewHolder(dialogHandle);
            case 3:
                // InformationLabel row, inflated without attaching to the parent because
                // RecyclerView adds the item view itself. It is bound through bindCategory.
                BannerBinding bannerBinding = BannerBinding.bind(LayoutInflater.from(vieWrapper.getContext()).inflate(2131624222, vieWrapper, false));
                return new SwitchableViewHolder(bannerBinding);
            case 4:
                // Only the ProgressBar is kept as the item view.
                ProgressBar progressBar = ProgressBarBinding.inflate(LayoutInflater.from(vieWrapper.getContext()), vieWrapper).progressBar;
                return new ProgressViewHolder(progressBar);
            case 5:
                // LoadingError row, bound through bindFlag.
                ItemScanRowBinding itemScanRowBinding = ItemScanRowBinding.inflate(LayoutInflater.from(vieWrapper.getContext()), vieWrapper);
                return new ActionViewHolder(itemScanRowBinding, listener);
            case 6:
                // Payment row. Both the amount and date views must exist, and i2 names the one
                // missing. ResultHolder receives the root and the amount view, which bindAmount
                // fills.
                view = Codecs.inflate(vieWrapper, 2131624229, vieWrapper, false);
                int i2 = R.id.paymentAmountView;
                TextView paymentAmountView = (TextView) ViewBindings.findChildViewById(view, R.id.paymentAmountView);
                if (paymentAmountView != null) {
                    i2 = R.id.paymentDateView;
                    TextView paymentDateView = (TextView) ViewBindings.findChildViewById(view, R.id.paymentDateView);
                    if (paymentDateView != null) {
                        ResultHolder viewHolder = new ResultHolder((ConstraintLayout) view, 21, paymentAmountView);

                        return new SwitchableViewHolder(viewHolder);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
            case 7:
                // ActionItem row. The inflated root is itself the Button, so MediaHolder gets it
                // as both first and second, making the item view and the click target one view.
                view = Codecs.inflate(vieWrapper, 2131624230, vieWrapper, false);
                if (view == null) {
                    throw new NullPointerException("rootView");
                } else {
                    Button button = (Button) view;
                    MediaHolder mediaHolder2 = new MediaHolder(button, 22, button);

                    return new ActionViewHolder(mediaHolder2, listener);
                }
            default:
                // Any ordinal without a case above fails rather than returning no holder.
                throw new UnreachableBranchException(false);
        }
    }

    /**
     * Only CellViewHolder instances are expected; the cast fails for any other holder.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled((CellViewHolder) viewHolder);
    }
}
