/*
 * Builds and shows the app's dialogs: AlertDialogs with custom layouts filled from view bindings,
 * a bottom sheet, and message, info and warning dialogs made with DialogBuilder. The
 * DialogBuilder-based dialogs return a DialogHandle that can be refilled later. The AlertDialog
 * builders create the dialog first so the click listeners they wire can receive that same
 * instance; they then set the content view, set any dismiss listener and call show last.
 * updateDialogMessage replaces the content of a handle that already exists, and showAlert does the
 * same and then shows the handle. The short methods at the end forward to these builders under the
 * names their callers use.
 */
package app.util3;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.h43.jalrarix.ui_kit.Banner;

import app.attachment.AttachmentActionButton;
import app.attachment.ConstantUnitAction;
import app.attachment.DialogDismissListener;
import app.attachment.SheetDismissListener;
import app.camera2.OptionClickListener;
import app.camera3.DispatchFunction;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.core.TypedHolder;
import app.dialog.ItemScanRowBinding;
import app.action.DispatchLambda;
import app.dispatch6.ThemeColors;
import app.entrydialog.DialogBinding;
import app.format.ResourceTextTransform;
import kotlin.jvm.functions.Function0;
import app.home.HomeEntry;
import app.message.ui.DialogClickListener;
import app.message.ui.MessageDoctorActionLambda;
import app.multiplex.ClickHandler;
import dialogs.DialogHandle;
import app.scan.ui3.ScanPermissionsController;
import app.stream.TitleCellBinding;
import app.tooth.support.DismissClickListener;
import ui.widgets.DialogBuilder;
import ui.widgets.DismissListener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class Dialogs {

    /**
     * Fills three containers of the holder. A banner inflated into extra shows the spannable
     * subtext. Each string-resource id in list becomes a title cell in tertiary. Each
     * AttachmentActionButton in list2 becomes a button in primary, labelled with the entry's text,
     * given its icon only when the view is a MaterialButton, and given a ClickHandler that holds
     * the dialog. The holder's target layout then becomes the dialog view, and action is handed to
     * the dismiss listener.
     */
    public static final AlertDialog showActionListDialog(final TypedHolder typedHolder, final Context context, LayoutInflater layoutInflater, final SpannableStringBuilder spannableStringBuilder, List list, List list2, final Function0 action) {
        // Created before any wiring because the close button and every action button need this
        // instance in their listeners.
        final AlertDialog create = new AlertDialog.Builder(context, 2132083018).create();
        ((ImageButton) typedHolder.secondary).setOnClickListener(new DismissClickListener(create, 4));
        LinearLayout linearLayout = (LinearLayout) typedHolder.extra;
        // With attachToRoot false the parent only supplies layout params; addView attaches the
        // view, and the returned view is the layout root, which is cast to Banner.
        View inflate = layoutInflater.inflate(2131624189, (ViewGroup) linearLayout, false);
        linearLayout.addView(inflate);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        ((Banner) inflate).setSubtext(spannableStringBuilder, false);
        // list holds string resource ids as Number values, and each one yields one title cell, in
        // list order; an empty list leaves that section empty.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            LinearLayout linearLayout2 = (LinearLayout) typedHolder.tertiary;
            TitleCellBinding.inflate(layoutInflater, linearLayout2).titleView.setText(context.getString(intValue));
        }
        Iterator it2 = list2.iterator();
        while (it2.hasNext()) {
            AttachmentActionButton attachmentActionButton = (AttachmentActionButton) it2.next();
            LinearLayout linearLayout3 = (LinearLayout) typedHolder.primary;
            View inflate2 = layoutInflater.inflate(2131624188, (ViewGroup) linearLayout3, false);
            linearLayout3.addView(inflate2);
            if (inflate2 == null) {
                throw new NullPointerException("rootView");
            }
            Button button = (Button) inflate2;
            MaterialButton materialButton;
            // Only MaterialButton has setIcon, so a plain Button still gets its text and listener
            // but no icon.
            if (button instanceof MaterialButton) {
                materialButton = (MaterialButton) button;
            } else {
                materialButton = null;
            }
            if (materialButton != null) {
                materialButton.setIcon(ContextCompat.getDrawable(context, attachmentActionButton.getIcon()));
            }
            button.setText(context.getString(attachmentActionButton.getText()));
            button.setOnClickListener(new ClickHandler(attachmentActionButton, 6, create));
        }
        create.setView((ConstraintLayout) typedHolder.target);
        create.setOnDismissListener(new DismissListener(1, action));
        create.show();
        return create;
    }

    /**
     * Follows the same pattern without a banner or action buttons. Each resource id in list
     * becomes a title cell in firstView, secondView dismisses the dialog, and action goes to the
     * dismiss listener.
     */
    public static final AlertDialog showBulletListDialog(ItemScanRowBinding itemScanRowBinding, final Context context, LayoutInflater layoutInflater, List list, final Function0 action) {
        final AlertDialog create = new AlertDialog.Builder(context, 2132083018).create();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            LinearLayout linearLayout = (LinearLayout) itemScanRowBinding.firstView;
            TitleCellBinding.inflate(layoutInflater, linearLayout).titleView.setText(context.getString(intValue));
        }
        ((Button) itemScanRowBinding.secondView).setOnClickListener(new DismissClickListener(create, 5));
        create.setView((ConstraintLayout) itemScanRowBinding.rootView);
        create.setOnDismissListener(new DismissListener(2, action));
        create.show();
        return create;
    }

    /**
     * The patient home's release notes (HomeEquipmentAlertContinuation): the entries dialog over
     * the home's markers, each a release-notes page.
     */
    public static final void showPriorityDialog(final DialogBinding dialogBinding, final Context context, List list, final Function0 action) {
        showEntriesDialog(dialogBinding, context, list, action);
    }

    /**
     * Shows one dialog for a list of HomeEntry. The title, subtitle, icon, text alignment and
     * button all come from the entry with the highest priority. The message body joins every entry
     * through ResourceTextTransform, with a blank line between entries.
     */
    public static final void showEntriesDialog(final DialogBinding dialogBinding, final Context context, List list, final Function0 action) {
        final AlertDialog create = new AlertDialog.Builder(context).create();
        Iterable iterable = (Iterable) list;
        Iterator it = iterable.iterator();
        Unit unit = null;
        // Pick the entry with the highest priority; the first one wins on ties.
        Object best;
        // An empty list leaves best null, and reading homeEntry.titleRes below would then throw,
        // so the list must hold at least one entry.
        if (!it.hasNext()) {
            best = null;
        } else {
            best = it.next();
            if (it.hasNext()) {
                int maxPriority = ((HomeEntry) best).priority;
                do {
                    Object next = it.next();
                    int priority = ((HomeEntry) next).priority;
                    // Example: priorities 2, 5, 5 select the entry at index 1, because the later 5
                    // does not exceed maxPriority.
                    if (maxPriority < priority) {
                        best = next;
                        maxPriority = priority;
                    }
                } while (it.hasNext());
            }
        }
        HomeEntry homeEntry = (HomeEntry) best;
        ((TextView) dialogBinding.titleView).setText(context.getResources().getString(homeEntry.titleRes));
        TextView textView = (TextView) dialogBinding.badgeView;
        Integer num = homeEntry.subtitleRes;
        SyncPresenter.setNullableText(textView, num);
        // A limit of -1 turns off truncation, so the "..." marker is never added and every entry
        // appears.
        String joinToString = CollectionsKt.joinToString(iterable, "\n\n", "", "", -1, "...", new ResourceTextTransform(context, 13));
        TextView textView2 = (TextView) dialogBinding.messageView;
        textView2.setText(joinToString);
        Integer num2 = homeEntry.iconRes;
        if (num2 != null) {
            int intValue = num2.intValue();
            ImageView imageView = (ImageView) dialogBinding.iconView;
            imageView.setImageResource(intValue);
            // Clearing the tint and the background shows the entry's drawable in its own colours
            // rather than with whatever tint and background the view had.
            imageView.setImageTintList(null);
            imageView.setBackgroundResource(0);
        }
        textView2.setTextAlignment(homeEntry.textAlignment);
        Button button = (Button) dialogBinding.actionButton;
        Integer num3 = homeEntry.buttonTextRes;
        // unit is set only when buttonTextRes is present, so the button is set GONE exactly when
        // there is no button text. When text is present, buttonActionRes makes the click an
        // OptionClickListener for that resource; without buttonActionRes the click dismisses the
        // dialog.
        if (num3 != null) {
            int intValue2 = num3.intValue();
            button.setText(context.getResources().getString(intValue2));
            Unit done = Unit.INSTANCE;
            Integer num4 = homeEntry.buttonActionRes;
            if (num4 != null) {
                int intValue3 = num4.intValue();
                button.setOnClickListener(new OptionClickListener(context, intValue3, 2));
                unit = done;
            }
            if (unit == null) {
                button.setOnClickListener(new DismissClickListener(create, 7));
            }
            unit = done;
        }
        if (unit == null) {
            button.setVisibility(8);
        }
        ((ImageButton) dialogBinding.closeButton).setOnClickListener(new DismissClickListener(create, 8));
        // getWindow may return null, so the transparent background is applied only when a window
        // exists.
        Window window = create.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        create.setView((CardView) dialogBinding.cardView);
        create.setOnDismissListener(new DismissListener(3, action));
        create.show();
    }

    /**
     * firstView is visible and wired only when a message-doctor action is given, and its
     * SheetDismissListener also receives the sheet. secondView always receives action together
     * with the sheet.
     */
    public static final void showActionBottomSheet(ItemScanRowBinding itemScanRowBinding, final Context context, MessageDoctorActionLambda messageDoctorActionLambda, final Function0 action) {
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(context, 0);
        ((Button) itemScanRowBinding.firstView).setVisibility(messageDoctorActionLambda == null ? 8 : 0);
        if (messageDoctorActionLambda != null) {
            ((Button) itemScanRowBinding.firstView).setOnClickListener(new SheetDismissListener(messageDoctorActionLambda, bottomSheet, 0));
        }
        ((Button) itemScanRowBinding.secondView).setOnClickListener(new SheetDismissListener(action, bottomSheet, 1));
        bottomSheet.setContentView((LinearLayout) itemScanRowBinding.rootView);
        bottomSheet.show();
    }

    /**
     * firstView only gets a dismiss listener for the dialog, and action reaches only the listener
     * of secondView; no dismiss listener is set on the dialog.
     */
    public static final void showConfirmationDialog(ItemScanRowBinding itemScanRowBinding, final Context context, final Function0 action) {
        AlertDialog create = new AlertDialog.Builder(context).create();
        ((Button) itemScanRowBinding.firstView).setOnClickListener(new DismissClickListener(create, 2));
        ((Button) itemScanRowBinding.secondView).setOnClickListener(new DialogDismissListener(action, create, 3));
        Window window = create.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        create.setView((CardView) itemScanRowBinding.rootView);
        create.show();
    }

    /**
     * Both button labels are fixed resources, while the caller's i and i2 fill fifth and fourth
     * respectively. sixth carries action, third carries action2, and the ImageButton in second is
     * hidden. setCancelable(false) stops the back key and outside touches from cancelling the
     * dialog, so it ends through its buttons.
     */
    public static final void showTwoChoiceDialog(ScanPermissionsController scanPermissionsController, final Context context, int i, int i2, final Function0 action, final Function0 action2) {
        AlertDialog create = new AlertDialog.Builder(context).create();
        ((ImageButton) scanPermissionsController.second).setVisibility(8);
        ((Button) scanPermissionsController.third).setOnClickListener(new DialogDismissListener(action2, create, 2));
        ((Button) scanPermissionsController.sixth).setOnClickListener(new DialogDismissListener(action, create, 4));
        Button button = (Button) scanPermissionsController.sixth;
        button.setText(context.getString(2132017336));
        ((Button) scanPermissionsController.third).setText(context.getString(2132017335));
        ((TextView) scanPermissionsController.fourth).setText(context.getString(i2));
        ((TextView) scanPermissionsController.fifth).setText(context.getString(i));
        Window window = create.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        create.setView((CardView) scanPermissionsController.first);
        create.setCancelable(false);
        create.show();
    }

    /**
     * Builds a dialog with the given message, the default icon and an OK button whose action wraps
     * the caller's action in DispatchFunction. It returns the handle already shown so that
     * updateDialogMessage or showAlert can later refill it.
     */
    public static final DialogHandle showMessageDialog(final Context context, int i, final Function0 action) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.messageRes = i;
        dialogBuilder.setDefaultIcon();
        DispatchFunction dispatchFunction = new DispatchFunction(7, action);
        dialogBuilder.positiveTextRes = android.R.string.ok;
        dialogBuilder.positiveAction = dispatchFunction;
        dialogBuilder.cancelable = false;
        DialogHandle createDialog = dialogBuilder.createDialog();
        createDialog.show();
        return createDialog;
    }

    /**
     * Uses a fresh DialogBuilder only to inflate new content, which is swapped into the existing
     * handle; the handle itself is reused. The title is set only when num is non-null. Example: l
     * = 3000 adds no OK button and calls dismissDelayed with 3000, ignoring action; l = null adds
     * an OK button wired to both action and the handle.
     */
    public static final void updateDialogMessage(final DialogHandle dialogHandle, final Context context, Integer num, int i, Long l, final Function0 action) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        if (num != null) {
            dialogBuilder.titleRes = num.intValue();
        }
        // Without a delay the dialog keeps an OK button; with one it is closed after the delay.
        if (l == null) {
            DispatchLambda dispatchLambda = new DispatchLambda(action, 5, dialogHandle);
            dialogBuilder.positiveTextRes = android.R.string.ok;
            dialogBuilder.positiveAction = dispatchLambda;
        }
        dialogBuilder.messageRes = i;
        dialogBuilder.setDefaultIcon();
        dialogHandle.setContent(dialogBuilder.inflateView());
        if (l != null) {
            final long longValue = l.longValue();
            dialogHandle.dismissDelayed(null, longValue);
        }
    }

    /**
     * Passes a null title and ConstantUnitAction.FIRST, which is used only when l is null.
     */
    public static void updateUntitledDialogMessage(DialogHandle dialogHandle, Context context, int i, Long l) {
        updateDialogMessage(dialogHandle, context, null, i, l, ConstantUnitAction.FIRST);
    }

    /**
     * The icon's two colours are resolved from theme attributes of the context's theme. str is the
     * single argument substituted into a format string resource to build the message.
     */
    public static final void showFormattedMessageDialog(Context context, String str) {
        int resolveColor = ThemeColors.resolveColor(context.getTheme(), 2130968937);
        int resolveColor2 = ThemeColors.resolveColor(context.getTheme(), 2130968946);
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setIcon(2131231080, resolveColor2, resolveColor);
        dialogBuilder.titleRes = 2132019171;
        String format = String.format(context.getString(2132019170), Arrays.copyOf(new Object[]{str}, 1));
        dialogBuilder.messageText = format;
        dialogBuilder.positiveTextRes = 2132017234;
        dialogBuilder.positiveAction = ConstantUnitAction.THIRD;
        dialogBuilder.createDialog().show();
    }

    /**
     * Same shape as showFormattedMessageDialog, but with a fixed title and message and
     * ConstantUnitAction.FOURTH on the positive button.
     */
    public static final void showInfoDialog(Context context) {
        int resolveColor = ThemeColors.resolveColor(context.getTheme(), 2130969005);
        int resolveColor2 = ThemeColors.resolveColor(context.getTheme(), 2130968967);
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setIcon(2131231198, resolveColor2, resolveColor);
        dialogBuilder.titleRes = 2132019987;
        dialogBuilder.messageRes = 2132018923;
        dialogBuilder.positiveTextRes = 2132017234;
        dialogBuilder.positiveAction = ConstantUnitAction.FOURTH;
        dialogBuilder.createDialog().show();
    }

    /**
     * z chooses the dismissal style: true shows a close control and leaves cancelable untouched,
     * while false makes the dialog non-cancelable. action2 is always the positive action, and the
     * negative button is added only when action is non-null.
     */
    public static final DialogHandle showWarningDialog(Context context, int i, boolean z, Function0 action, Function0 action2) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        if (z) {
            dialogBuilder.closeVisible = true;
        } else {
            dialogBuilder.cancelable = false;
        }
        dialogBuilder.setIcon(2131231056, null, null);
        dialogBuilder.titleRes = 2132019229;
        dialogBuilder.messageRes = i;
        dialogBuilder.positiveTextRes = 2132019219;
        dialogBuilder.positiveAction = action2;
        if (action != null) {
            dialogBuilder.negativeTextRes = 2132019220;
            dialogBuilder.negativeAction = action;
        }
        DialogHandle createDialog = dialogBuilder.createDialog();
        createDialog.show();
        return createDialog;
    }

    /**
     * Uses the framework android.app.AlertDialog rather than the AppCompat one used elsewhere in
     * this class, and keeps no reference to it.
     */
    public static final void showSimpleAlertDialog(Context context) {
        new android.app.AlertDialog.Builder(context).setTitle(2132017513).setMessage(2132017512).setPositiveButton(android.R.string.ok, new DialogClickListener(2)).show();
    }
    // The names below are how the callers reach the dialogs above; each one runs the dialog it
    // names.

    public static final void showDefaultAlert(DialogHandle dialogHandle, Context context, int i, Long l) {
        updateUntitledDialogMessage(dialogHandle, context, i, l);
    }

    /**
     * Same call as showDefaultAlert; both go through the untitled path with a null title.
     */
    public static final void closeProgressDialog(DialogHandle dialogHandle, Context context, int i, Long l) {
        updateUntitledDialogMessage(dialogHandle, context, i, l);
    }

    /**
     * Unlike the other forwarders, this one also calls show on the handle after refilling it.
     */
    public static final void showAlert(DialogHandle dialogHandle, Context context, Integer num, int i, Long l, Function0 action) {
        updateDialogMessage(dialogHandle, context, num, i, l, action);
        dialogHandle.show();
    }

    public static final void showOptionsDialog(ItemScanRowBinding itemScanRowBinding, Context context, MessageDoctorActionLambda messageDoctorActionLambda, Function0 action) {
        showActionBottomSheet(itemScanRowBinding, context, messageDoctorActionLambda, action);
    }

    public static final AlertDialog showBannerDialog(TypedHolder typedHolder, Context context, LayoutInflater layoutInflater, SpannableStringBuilder spannableStringBuilder, List list, List list2, Function0 action) {
        return showActionListDialog(typedHolder, context, layoutInflater, spannableStringBuilder, list, list2, action);
    }

    public static final AlertDialog createShowDialog(ItemScanRowBinding itemScanRowBinding, Context context, LayoutInflater layoutInflater, List list, Function0 action) {
        return showBulletListDialog(itemScanRowBinding, context, layoutInflater, list, action);
    }

    public static final AlertDialog showPicker(ItemScanRowBinding itemScanRowBinding, Context context, LayoutInflater layoutInflater, List list, Function0 action) {
        return showBulletListDialog(itemScanRowBinding, context, layoutInflater, list, action);
    }

    public static final DialogHandle createAlertDialog(Context context, int i, Function0 action) {
        return showMessageDialog(context, i, action);
    }

    /**
     * showMessage overloads are told apart by their parameters: (Context, int, Function0) gives
     * the OK message dialog, the five-parameter form gives the warning dialog, and (Context,
     * String) gives the formatted message dialog.
     */
    public static final DialogHandle showMessage(Context context, int i, Function0 action) {
        return showMessageDialog(context, i, action);
    }

    public static final DialogHandle showMessage(Context context, int i, boolean z, Function0 action, Function0 action2) {
        return showWarningDialog(context, i, z, action, action2);
    }

    public static final DialogHandle showConfirm(Context context, int i, boolean z, Function0 action, Function0 action2) {
        return showWarningDialog(context, i, z, action, action2);
    }

    public static final void showMessage(Context context, String str) {
        showFormattedMessageDialog(context, str);
    }

    public static final void showErrorDialog(Context context, String str) {
        showFormattedMessageDialog(context, str);
    }

    public static final void showSimpleAlert(Context context) {
        showSimpleAlertDialog(context);
    }

    public static final void showScanPendingAlert(Context context) {
        showInfoDialog(context);
    }
}
