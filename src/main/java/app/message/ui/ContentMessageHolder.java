/*
 * Binds appointment and photoset rows whose message cell can show an action button and attachment
 * links. The parent AttachmentBinder binding runs first. The kind chosen at construction then
 * decides whether the item is treated as an Appointment or a Photoset. For photosets the code
 * picks which comment to show, and on which side, from the scan's cancellation, doctor and patient
 * fields and the holder's outgoing flag. Button and long-click handlers are ActionHandler or
 * LambdaDispatcher objects built with this holder and an integer code, so those callbacks lead
 * back to this holder.
 */
package app.message.ui;

import android.view.View;

import app.di.Appointment;
import app.di.Photoset;
import app.di.TimelineItem;
import app.dispatch.CallbackAdapter;
import app.dispatch2.ActionHandler;
import app.dispatch2.LambdaDispatcher;
import app.domain.user.PreviousScan;
import app.sync.LinkPreviewCache;

import com.h43.jalrarix.ui_kit.MessageCell;


import ui.widgets.Side;

public final class ContentMessageHolder extends AttachmentBinder {

    /**
     * Selects the cast in bind: 0 treats the item as an Appointment and any other value treats it
     * as a Photoset. An item of the other type throws ClassCastException.
     */
    public final int kind;
    public final MessageRowBinding holder5;
    public final CallbackAdapter actions;

    public ContentMessageHolder(MessageRowBinding holder, LinkPreviewCache linkPreviewCache, kotlinx.coroutines.CoroutineScope scope, CallbackAdapter actions, boolean outgoing, kotlinx.coroutines.CoroutineDispatcher context, int kind) {
        super(holder, linkPreviewCache, scope, actions, outgoing, context);
        this.kind = kind;
        this.holder5 = holder;
        this.actions = actions;
    }

    @Override
    public final void bind(TimelineItem item) {
        // The parent binding runs first, so the type, message, buttons and handlers set below
        // replace anything it set on the same cell.
        super.bind(item);

        MessageCell cell = (MessageCell) holder5.content;
        switch (kind) {
            case 0: {
                Appointment appointment = (Appointment) item;
                PreviousScan status = appointment.getStatus();
                // The button and its handler are set only when the appointment has a status;
                // otherwise this code leaves the cell's button alone.
                if (status != null) {
                    cell.setButtonText(this.rootView.getContext().getString(2132018669));
                    cell.setOnButtonClicked(new ActionHandler(this, 7, status));
                }

                this.loadAttachments(cell.getLinks());
                cell.setOnLongClicked(new ActionHandler(this, 8, appointment));
                break;
            }
            default: {
                Photoset photoset = (Photoset) item;
                PreviousScan scan = photoset.previousScan;
                String comment = scan.cancelledReason;
                // The first non-null comment wins, checked in this order: cancellation reason,
                // doctor comment, patient comment. fromPractice becomes false for a cancellation
                // by the patient or for a patient comment. Example: reason null, doctor comment
                // null and patient comment "ok" give comment "ok" with fromPractice false.
                boolean fromPractice = true;
                if (comment != null) {
                    if (scan.cancelledByPatient) {
                        fromPractice = false;
                    }
                } else {
                    comment = scan.doctorComment;
                    if (comment == null) {
                        comment = scan.patientComment;
                        if (comment != null) {
                            fromPractice = false;
                        } else {
                            comment = null;
                        }
                    }
                }

                Side left = Side.Left;
                Side right = Side.Right;
                Side side;
                // Outgoing holders put practice text on the right and patient text on the left,
                // and incoming holders swap the two. Example: outgoing with fromPractice false
                // gives Side.Left.
                if (this.outgoing) {
                    if (fromPractice) {
                        side = right;
                    } else {
                        side = left;
                    }
                } else if (fromPractice) {
                    side = left;
                } else {
                    side = right;
                }

                cell.setType(side);
                // When no comment was found, the message and long-click handler are not set here,
                // so the cell keeps whatever the parent binding left.
                if (comment != null) {
                    cell.setMessage(comment);
                    cell.setOnLongClicked(new ActionHandler(this, 10, comment));
                }

                // A cancelled photoset gets no button and no attachment loading.
                if (!photoset.cancelled) {
                    int publicStatus = scan.publicStatus;
                    View view = this.rootView;
                    // Status 2 shows a button only while the upload is not done. Status 5 shows
                    // one only for scans of type 2. Any other status adds no button.
                    if (publicStatus == 2) {
                        if (!scan.uploadDone) {
                            cell.setButtonText(view.getContext().getString(2132018654));
                            cell.setOnButtonClicked(new LambdaDispatcher(5, this));
                        }
                    } else if (scan.type == 2 && publicStatus == 5) {
                        cell.setButtonText(view.getContext().getString(2132018669));
                        cell.setOnButtonClicked(new ActionHandler(this, 11, photoset));
                    }

                    this.loadAttachments(cell.getLinks());
                }
                break;
            }
        }
    }
}
