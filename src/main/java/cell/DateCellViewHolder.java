/*
 * Binds a GuardianPatient row: the patient cell with name, image and banner icon, plus a date card
 * driven by the patient's Monitoring. bindDetails takes the due date at start of day, then picks
 * the card's title, subtitle text and subtitle color from it. Every path sets the subtitle, so a
 * recycled row never shows a previous patient's date.
 */
package cell;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.h43.jalrarix.ui_kit.ActionOneLineCell;

import app.dispatch6.ThemeColors;
import app.dispatch6.ViewVisibility;
import app.model.ImageInfo;
import app.model.Monitoring;
import app.model.Patient;
import app.tooth.support.DateFormatHolder;
import app.tooth.support.DateUtils2;
import kotlin.Unit;
import app.util3.BytesUtil;
import app.util3.ImageLoader;
import binding.CardBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public final class DateCellViewHolder extends CellViewHolder {
    public final DateCellBinding binding;
    public final CellEventListener listener;
    public final DateFormat dateFormat;

    public DateCellViewHolder(DateCellBinding binding, CellEventListener cellEventListener) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.listener = cellEventListener;
        DateFormat mediumDateFormat = DateFormatHolder.MEDIUM_UTC_DATE_FORMAT;
        // Style 1 is DateFormat.LONG in the default locale; this formatter writes the subtitle
        // date.
        DateFormat dateFormat = DateFormat.getDateInstance(1);

        this.dateFormat = dateFormat;

    }

    @Override
    public final void bindDetails(Patient patient, ImageInfo image) {
        DateCellBinding views = this.binding;

        ((ActionOneLineCell) views.actionCell).setOnClickListener(new PatientClickListener(this, patient, 0));
        PatientClickListener arrowListener = new PatientClickListener(this, patient, 1);
        ActionOneLineCell cell = (ActionOneLineCell) views.actionCell;
        cell.setOnArrowClickListener(arrowListener);
        View root = (ConstraintLayout) views.root;
        cell.setLabel(String.format(root.getResources().getString(2132018934), Arrays.copyOf(new Object[]{patient.firstName, patient.lastName}, 2)));
        ImageLoader.loadImage(cell, image, 2131231083);
        Unit done = null;
        Monitoring monitoringModel = patient.monitoring;
        // Without Monitoring, the banner icon is set from null.
        BytesUtil.setBannerIcon(cell, monitoringModel != null ? monitoringModel.upfrontProduct : null);
        CardBinding cardBinding = (CardBinding) views.dateInfo;

        Date availableDate;
        // availableDate ends null when Monitoring or its due date is missing. The title then gets
        // a fixed string and the date branch below is skipped.
        if (monitoringModel != null) {
            Date date = monitoringModel.dueDate;
            if (date != null) {
                availableDate = DateUtils2.startOfDay(date);
            } else {
                availableDate = null;
            }
            if (availableDate == null) {
                cardBinding.titleView.setText(root.getContext().getString(2132018932));
                availableDate = null;
            }
        } else {
            cardBinding.titleView.setText(root.getContext().getString(2132018932));
            availableDate = null;
        }

        // Both info cards are shown on every bind, whatever the date.
        ViewVisibility.setVisible(((CardBinding) views.firstInfo).root, true);
        ViewVisibility.setVisible(((CardBinding) views.secondInfo).root, true);
        if (availableDate != null) {
            TextView textView = cardBinding.subtitleView;
            String subtitle;
            // All four conditions must hold for the empty subtitle: Monitoring present,
            // showDueDate false, the backing account inactive and the date after today. For
            // example, a due date two days ahead on an inactive account hides the date text, while
            // the same date on an active account shows it formatted.
            if (monitoringModel != null && !monitoringModel.showDueDate && !patient.backingAccount.isActive()
                    && !DateUtils2.isOnOrBeforeToday(availableDate)) {
                ViewVisibility.setVisible((MaterialCardView) views.dateCard, true);
                ViewVisibility.setVisible((View) views.firstDivider, true);
                ViewVisibility.setVisible((View) views.secondDivider, true);
                subtitle = "";
            } else {
                ((MaterialCardView) views.dateCard).setVisibility(0);
                View divider = (View) views.firstDivider;
                divider.setVisibility(0);
                divider.setVisibility(0);
                ((View) views.secondDivider).setVisibility(0);
                SimpleDateFormat isoFormat = DateUtils2.ISO_DATE_TIME;
                subtitle = this.dateFormat.format(availableDate);
            }
            textView.setText(subtitle);
            // The title uses one fixed string when a resume-after-pause date is set or status
            // equals 3, and the other fixed string otherwise.
            cardBinding.titleView.setText(monitoringModel != null && (monitoringModel.resumingAfterPauseDate != null || monitoringModel.status == 3)
                    ? root.getContext().getString(2132018950)
                    : root.getContext().getString(2132018957));
            // The subtitle color comes from one of two theme attributes, picked by whether the
            // date is today or earlier.
            cardBinding.subtitleView.setTextColor(ThemeColors.resolveColor(root.getContext().getTheme(), DateUtils2.isOnOrBeforeToday(availableDate) ? 2130968946 : 2130968960));
            cardBinding.subtitleView.requestLayout();
            // Marks that the date branch ran; done stays null only when there was no date.
            done = Unit.INSTANCE;
        }

        // No date: the card stays visible but the subtitle is cleared, so text from an earlier
        // bind does not remain.
        if (done == null) {
            ((MaterialCardView) views.dateCard).setVisibility(0);
            View divider = (View) views.firstDivider;
            divider.setVisibility(0);
            divider.setVisibility(0);
            ((View) views.secondDivider).setVisibility(0);
            cardBinding.subtitleView.setText("");
        }
    }

}
