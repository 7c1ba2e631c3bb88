/*
 * Attaches a window-insets listener that adjusts a view's margins, and converts a stored DBMessage
 * into a Message2 by mapping its type and subtype strings to integer codes and its aligner info
 * and notification to model objects. applyInsetListenerDefaults turns off sides named in a flag
 * mask before delegating to applyInsetListener. That method reads the view's four current margins,
 * hands them with their switches to a MarginAdjuster, and installs the adjuster as the view's
 * insets listener.
 */
package app.util3;

import android.view.View;
import android.view.ViewGroup;

import java.util.Date;
import java.util.Objects;

import app.db.AlignerNotification;
import app.db.DBMessage;
import app.db.DBAlignerInfo;
import androidx.core.view.ViewCompat;
import app.attachment.MarginAdjuster;
import app.messaging.AlignerAction;
import app.messaging.AlignerInfo;
import app.messaging.AlignerNotificationModel;
import app.messaging.Message2;

public abstract class WindowInsetsApplier {

    public static void applyInsetListenerDefaults(View view, boolean applyTop, boolean applyBottom, int flags) {
        boolean top;
        boolean bottom;
        // Bit 1 of flags turns off the top side and bit 2 the bottom, whatever applyTop and
        // applyBottom say; flags 3 turns both off.
        if ((flags & 1) != 0) {
            top = false;
        } else {
            top = applyTop;
        }
        if ((flags & 2) != 0) {
            bottom = false;
        } else {
            bottom = applyBottom;
        }
        // isSystem and leftIme are always true on this path, and 2 is passed as the inset type
        // mask.
        applyInsetListener(view, top, bottom, true, true, 2);
    }

    public static final void applyInsetListener(View view, boolean topInsets, boolean bottomInsets, boolean isSystem, boolean leftIme, int rightCutout) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        int baseTop;
        int baseBottom;
        int baseLeft;
        int baseRight;

        // The margins are read once, here, and captured by the listener, so every insets pass
        // hands MarginAdjuster the same base values; a view without MarginLayoutParams gets 0 on
        // every side.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = null;
        }
        baseTop = marginLayoutParams != null ? marginLayoutParams.topMargin : 0;

        layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = null;
        }
        baseBottom = marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0;

        layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = null;
        }
        baseLeft = marginLayoutParams != null ? marginLayoutParams.leftMargin : 0;

        layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = null;
        }
        baseRight = marginLayoutParams != null ? marginLayoutParams.rightMargin : 0;

        // The arguments pair each switch with a base margin: topInsets with top, bottomInsets with
        // bottom, isSystem with left and leftIme with right.
        MarginAdjuster adjuster = new MarginAdjuster(topInsets, baseTop, bottomInsets, baseBottom, isSystem, baseLeft, leftIme, baseRight);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            // Only the insets for the rightCutout type mask reach the adjuster, and the listener
            // returns the insets object it received.
            adjuster.invoke(v, insets.getInsets(rightCutout));
            return insets;
        });
    }

    public static final Message2 toMessage(DBMessage dBMessage, int messageThreadId) {
        // getSent() is passed to Date(long), which reads it as milliseconds since the epoch.
        Date date = new Date(dBMessage.getSent());
        String type = dBMessage.getType();
        int messageType;
        // A null or unrecognized type maps to 1; for example, "ResumeMonitoring" gives 6.
        if (type != null) {
            switch (type) {
                case "PauseMonitoring":
                    messageType = 5;
                    break;
                case "SendBulkMessageToPatients":
                    messageType = 9;
                    break;
                case "RequestVideoConsultation":
                    messageType = 7;
                    break;
                case "ResumeMonitoring":
                    messageType = 6;
                    break;
                case "NotifyPatientAboutAligner":
                    messageType = 3;
                    break;
                case "PatientSendMessageToDoctor":
                    messageType = 4;
                    break;
                case "RequestAppointment":
                    messageType = 8;
                    break;
                case "SendMessageToPatient":
                    messageType = 2;
                    break;
                default:
                    messageType = 1;
                    break;
            }
        } else {
            messageType = 1;
        }
        String subtype = dBMessage.getSubtype();
        int messageSubType;
        // A null subtype maps to 0, but any non-null value other than UNKNOWN, SCAN_REPORT or
        // ALIGNER_INDEXES throws IllegalArgumentException, so the whole conversion fails.
        if (subtype != null) {
            String name = subtype;
            Objects.requireNonNull(name, "Name is null");
            if (name.equals("UNKNOWN")) {
                messageSubType = 1;
            } else if (name.equals("SCAN_REPORT")) {
                messageSubType = 2;
            } else {
                if (!name.equals("ALIGNER_INDEXES")) {
                    throw new IllegalArgumentException("No enum constant com.h43.jalrarix.data.message.MessageSubType.".concat(name));
                }
                messageSubType = 3;
            }
        } else {
            messageSubType = 0;
        }
        DBAlignerInfo dbAlignerInfo = dBMessage.getAlignerInfo();
        AlignerInfo dtoToModel;
        if (dbAlignerInfo != null) {
            String action = dbAlignerInfo.getAction();
            AlignerAction alignerAction;
            // A switch on a String throws NullPointerException when getAction() is null; an
            // unrecognized action drops the whole AlignerInfo, aligner numbers included.
            switch (action) {
                case "go":
                    alignerAction = AlignerAction.GO;
                    break;
                case "nogo":
                    alignerAction = AlignerAction.NOGO;
                    break;
                case "go_back":
                    alignerAction = AlignerAction.GOBACK;
                    break;
                default:
                    alignerAction = null;
                    break;
            }
            if (alignerAction != null) {
                dtoToModel = new AlignerInfo(dbAlignerInfo.getFromAlignerNumber(), dbAlignerInfo.getCurrentAlignerNumber(), dbAlignerInfo.getTotalAlignerNumber(), alignerAction);
            } else {
                dtoToModel = null;
            }
        } else {
            dtoToModel = null;
        }

        AlignerNotification alignerNotification = dBMessage.getAlignerNotification();
        AlignerNotificationModel dtoToModel2;
        if (alignerNotification != null) {
            // Only the remaining count carries over from the notification.
            dtoToModel2 = new AlignerNotificationModel(alignerNotification.remaining);
        } else {
            dtoToModel2 = null;
        }
        String str = dBMessage.getAttachmentMimeType();
        // messageThreadId comes from the caller, not from the DBMessage, while the attachment URL,
        // MIME type and photoset id are passed through as read.
        return new Message2(dBMessage.getId(), date, dBMessage.getText(), dBMessage.isFromDoctor(), dBMessage.isFromDSO(), messageType, messageSubType, dtoToModel, dtoToModel2, messageThreadId, dBMessage.getAttachmentUrl(), str, dBMessage.getPhotosetId());
    }
}
