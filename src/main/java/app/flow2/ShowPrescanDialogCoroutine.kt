/*
 * If the presenter says a scan should start, shows a non-cancelable prescan confirmation dialog on
 * the PrescanActivity; otherwise it shows the exit dialog. ShowPrescanDialogCoroutine wraps this
 * function as a suspend block and ignores the CoroutineScope it gets.
 */
package app.flow2

import app.prescan.PrescanActionLambda
import app.util3.bold
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.prescan.PrescanActivity
import ui.widgets.DialogBuilder

internal suspend fun showPrescanDialog(presenter: PrescanPresenterImpl){
        if (presenter.shouldStartScan())
            // presenter.scope must be a PrescanActivity, or this cast throws.
            with(presenter.scope as PrescanActivity) {
                val patientName = getString(R.string.pre_scan_dialog_title_copy_2)
                // The message resource is formatted with the name string, and bold gets both the
                // name and that formatted text.
                val message = bold(patientName, String.format(getString(R.string.pre_scan_dialog_message), patientName))
                DialogBuilder(this).apply {
                    titleRes = R.string.pre_scan_dialog_title

                    messageText = message

                    iconRes = R.drawable.dialog_scanning

                    // this@with is the activity, while plain this inside apply is the
                    // DialogBuilder; the confirm action is PrescanActionLambda kind 5.
                    val listener = PrescanActionLambda(this@with, 5)
                    positiveTextRes = R.string.pre_scan_dialog_confirm

                    positiveAction = listener

                    secondaryIconRes = R.drawable.dialog_scanning2
                    cancelable = false

                }.createDialog().show()
            }
        else
            presenter.showExitDialog()
    }

/** [showPrescanDialog] as the launch block that PrescanClickListener starts. */
class ShowPrescanDialogCoroutine(private val presenter: PrescanPresenterImpl) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = showPrescanDialog(presenter)
}
