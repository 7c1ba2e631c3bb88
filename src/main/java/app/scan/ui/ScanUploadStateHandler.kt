/*
 * Applies one kind of update to a ScanUploadActivity, chosen by type: 0 handles a
 * NavigationAction, 1 submits a new list to the adapter, and any other type sets the header label
 * from a name. Retry and confirm actions finish the activity. Dismiss and cancel actions close the
 * dialog held in scanHelper and store and show a new one, and any other NavigationAction is
 * ignored.
 */
package app.scan.ui

import app.events.CancelAction
import app.events.ConfirmAction
import app.events.DismissAction
import app.events.NavigationAction
import app.events.RetryAction
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.scan.ScanUploadActivity
import com.h43.jalrarix.ui_kit.AppBar
import ui.widgets.DialogBuilder

class ScanUploadStateHandler(private val activity: ScanUploadActivity, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(target: Any?) {
        if (type == 0) {
            val action = target as NavigationAction
            if (action is RetryAction) {
                activity.finish()
            } else if (action is DismissAction) {
                // The previous dialog is closed before the new one is stored, so this handler
                // keeps no more than one of its dialogs open.
                activity.scanHelper?.dismiss()
                val builder = DialogBuilder(activity)
                builder.titleRes = R.string.scan_upload_stop_title
                builder.messageRes = R.string.scan_upload_stop_message
                builder.positiveTextRes = R.string.scan_upload_stop_positive
                // The positive button runs accessor id 4, which launches DelayedLoad, and the
                // negative button does nothing.
                builder.positiveAction = ScanUploadActivityAccessor(activity, 4)
                builder.negativeTextRes = R.string.scan_upload_stop_negative
                builder.negativeAction = NoOpAction
                builder.cancelable = false
                builder.createDialog().also { activity.scanHelper = it }.show()
            } else if (action is CancelAction) {
                activity.scanHelper?.dismiss()
                val builder = DialogBuilder(activity)
                builder.titleRes = R.string.title_canceling_scan
                builder.progressVisible = true
                // A non-cancellable progress dialog stays open until code closes it, as a later
                // dismiss or cancel action does through scanHelper.
                builder.cancelable = false
                builder.createDialog().also { activity.scanHelper = it }.show()
            } else if (action is ConfirmAction) {
                activity.finish()
            }
        } else if (type == 1) {
            // The cast checks only that target is a List; element types are not checked.
            activity.adapter.submitList(target as List<Any>)
        } else {
            val name = target as String
            val binding = activity.binding
            // The name is formatted into a string resource and the result becomes the header
            // label.
            val label = activity.getString(2132019441, name)
            (binding.header as AppBar).label = label
        }
    }
}
