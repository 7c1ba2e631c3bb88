/*
 * Handles a tap on a scan row by posting a navigation event to the view model of the
 * PatientInfoActivity that the owner's dispatcher targets. Kind 0 opens a message for the scan;
 * every other kind opens that scan's gallery.
 */
package app.ui.patient;

import android.view.View;

import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;
import com.h43.jalrarix.ui.patient.PatientInfoActivity;

import app.events.GoToMessage;
import app.events.GoToScanGallery;
import app.events.ScanInfo;

import app.viewmodel.PatientInfoViewModel;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionCellViewHolder owner;
    public final ScanInfo item;

    public ActionClickListener(ActionCellViewHolder owner, ScanInfo item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            default: {
                // Throws ClassCastException unless the dispatcher's target is a
                // PatientInfoActivity; the same holds in each branch.
                final BaseViewModel viewModel = ((PatientInfoActivity) owner.dispatcher.target).getViewModel();
                viewModel.getClass();
                viewModel.postEvent(new GoToScanGallery(item.scanId));
                break;
            }
            case 1: {
                final BaseViewModel viewModel = ((PatientInfoActivity) owner.dispatcher.target).getViewModel();
                viewModel.getClass();
                viewModel.postEvent(new GoToScanGallery(item.scanId));
                break;
            }
            case 0: {
                final PatientInfoViewModel viewModel = ((PatientInfoActivity) owner.dispatcher.target).getViewModel();
                final int userId = viewModel.userId;
                final int scanId = item.scanId;
                final String title = item.title;
                final int sessionId = viewModel.accountId;
                // GoToMessage takes scanId, then accountId as the session id, then userId, then
                // title; swapping the two view-model ids would put them in the wrong slots.
                viewModel.postEvent(new GoToMessage(scanId, sessionId, userId, title));
                break;
            }
        }
    }
}
