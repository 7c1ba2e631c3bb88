/*
 * Binds three row kinds, fixed by the constructor: a date header, a force-or-go button, and a
 * notification row. The notification row shows a label, a severity-tinted icon, a status spinner
 * or action button, instruction text, and click handlers. binding holds the layout's views and
 * handler holds either a date format or the adapter's Listener, so what both fields mean depends
 * on kind. Because RecyclerView reuses holders, the notification branch sets visibility, enabled
 * state and click listeners on every bind instead of relying on what an earlier item left.
 */
package app.ui.notifications;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.h43.jalrarix.R;

import app.appointment.model.DateTitle;
import agenda.item.Event;
import agenda.item.ForceGoButtonState;
import app.appointment.model.Notification;
import app.dispatch6.ThemeColors;
import androidx.core.view.ViewKt;
import app.message.ui.ViewClickDispatcher;
import app.scan.ui3.IntHasher;
import app.scan.ui3.ScanPermissionsController;
import app.scan4.Severity;
import app.stream.TitleCellBinding;
import app.tooth.support.DateFormatHolder;
import app.tooth.support.DateUtils2;
import androidx.core.content.ContextCompat;
import dialog.DialogHandle;
import resources.cache.UnreachableBranchException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class ItemViewHolder extends BaseViewHolder {
    public final int kind;
    public final Object binding;
    /**
     * For kind 0 this is a DateFormat. For kinds 1 and 2 it is the Listener that ItemClickListener
     * casts to.
     */
    public final Object handler;

    public ItemViewHolder(ScanPermissionsController controller, Listener listener) {
        super((ConstraintLayout) controller.first);
        this.kind = 2;
        this.binding = controller;
        this.handler = listener;
    }

    public ItemViewHolder(TitleCellBinding binding) {
        super(binding.titleView);
        this.kind = 0;
        this.binding = binding;
        DateFormat holderFormat = DateFormatHolder.MEDIUM_UTC_DATE_FORMAT;
        // The format uses the default locale and time zone. It is created once per holder and
        // reused on every bind.
        this.handler = DateFormat.getDateInstance(DateFormat.MEDIUM);
    }

    public ItemViewHolder(DialogHandle handle, Listener listener) {
        super((FrameLayout) handle.layout);
        this.kind = 1;
        this.binding = handle;
        this.handler = listener;
    }

    @Override
    public final void bind(Event item) {
        switch (this.kind) {
            case 0:
                TitleCellBinding titleBinding = (TitleCellBinding) this.binding;
                DateTitle dateTitleItem = (DateTitle) item;

                titleBinding.titleView.setText(((DateFormat) this.handler).format(dateTitleItem.getDate()));
                return;
            case 1:
                DialogHandle handle = (DialogHandle) this.binding;
                ForceGoButtonState state = (ForceGoButtonState) item;

                ((Button) handle.button).setText(
                        state.force
                                ? this.rootView.getContext().getString(R.string.scanning_force_event_action)
                                : this.rootView.getContext().getString(R.string.scanning_go_event_action)
                );
                ((Button) handle.button).setOnClickListener(new ViewClickDispatcher(6, this));
                return;
            default:
                ScanPermissionsController controller = (ScanPermissionsController) this.binding;
                Notification notificationItem = (Notification) item;
                Context context = ((ConstraintLayout) controller.first).getContext();

                ((TextView) controller.fifth).setText(notificationItem.getLabel());

                // color stays null when the notification has no severity, and a null color hides
                // the icon below.
                Integer color;
                Severity level = notificationItem.getLevel();
                if (level == null) {
                    color = null;
                } else {
                    // The table turns the severity ordinal into a case. For example, ordinal 3
                    // gives case 1, a theme attribute, while ordinals 0 and 1 both give
                    // colorAccent. An ordinal the table leaves at 0 throws.
                    switch (NotificationMappings.SEVERITY_CASES[level.ordinal()]) {
                        case 1:
                            color = ThemeColors.resolveColor(context.getTheme(), 2130968959);
                            break;
                        case 2:
                            color = ContextCompat.getColor(context, R.color.colorAccent);
                            break;
                        case 3:
                            color = ThemeColors.resolveColor(context.getTheme(), 2130968946);
                            break;
                        case 4:
                            color = ThemeColors.resolveColor(context.getTheme(), 2130968967);
                            break;
                        case 5:
                            color = ContextCompat.getColor(context, R.color.colorAccent);
                            break;
                        default:
                            throw new UnreachableBranchException(false);
                    }
                }

                // The tint is applied only when a color was resolved; the visibility line after it
                // hides the icon otherwise.
                if (color != null) {
                    ((ImageView) controller.third).setImageTintList(ColorStateList.valueOf(color));
                }

                ((ImageView) controller.third).setVisibility(color != null ? View.VISIBLE : View.GONE);

                // The label is disabled when status is 4; case 4 of the switch below enables it
                // again.
                int status = notificationItem.getStatus();
                ((TextView) controller.fifth).setEnabled(status != 4);

                // A status of 0 means no state is set
                int statusCase = -1;
                if (status != 0) {
                    // The table has four entries, so the index from IntHasher.ordinal must be 0 to
                    // 3. Entries 1 to 3 map to themselves and entry 0 maps to case 4.
                    statusCase = NotificationMappings.STATUS_CASES[IntHasher.ordinal(status)];
                }

                // Case 1 shows the spinner and makes the action button INVISIBLE, so the button
                // keeps its space in the layout. Case 4 shows the button fully enabled and opaque.
                switch (statusCase) {
                    case 1:
                        ((ProgressBar) controller.sixth).setVisibility(View.VISIBLE);
                        ((ImageView) controller.second).setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        ((ProgressBar) controller.sixth).setVisibility(View.GONE);
                        ((ImageView) controller.second).setVisibility(View.VISIBLE);
                        ((TextView) controller.fifth).setEnabled(true);
                        ((ImageView) controller.second).setEnabled(true);
                        ((ImageView) controller.second).setAlpha(1.0f);
                        break;
                    case 2:
                    case 3:
                    // Cases 2 and 3, and the -1 left when status is 0, hide both the spinner and
                    // the action button.
                    default:
                        ((ProgressBar) controller.sixth).setVisibility(View.GONE);
                        ((ImageView) controller.second).setVisibility(View.GONE);
                        break;
                }

                ((ImageView) controller.second).setOnClickListener(new ItemClickListener(this, notificationItem, 0));

                ((ConstraintLayout) controller.first).setEnabled(notificationItem.isClickable());
                ((ConstraintLayout) controller.first).setOnClickListener(new ItemClickListener(this, notificationItem, 1));

                String instruction = notificationItem.instruction;
                if (instruction != null) {
                    ((TextView) controller.fourth).setText(instruction);
                    ((TextView) controller.fourth).setVisibility(View.VISIBLE);
                } else {
                    ViewKt.setVisible((TextView) controller.fourth, true);
                }
                return;
        }
    }

}
