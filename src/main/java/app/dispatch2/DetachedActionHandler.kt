/*
 * Runs one action on invoke, picked by kind. Kind 23 starts a send task for a prescan summary on
 * the prescan presenter's view. Kind 28 opens the scan detail screen for a scan history entry. Any
 * other kind does nothing and returns Unit.
 */
package app.dispatch2

import android.content.Intent
import app.args.BundleArgs
import app.domain.user.ScanSummary
import app.flow2.SendSingleItemCoroutine
import app.intents.ScanDetailExtras
import app.multiplex.ScanInfoViewHolder
import app.scans.ScanEntry
import app.ui3.BaseActivity
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.prescan.PrescanActivity
import com.h43.jalrarix.ui.previous.ScanDetailActivity
import com.h43.jalrarix.ui.previous.ScanHistoryActivity

/**
 * Kinds 23 (prescan summary) and 28 (scan history row) of
 * [ActionHandler], which no code constructs, moved out of it unchanged; they name classes and
 * members in no file (ScanSummary, ScanEntry, app.intents.ScanDetailExtras, the activities'
 * presenter()/patient() functions).
 */
class DetachedActionHandler(
    val arg0: Any?,
    val kind: Int,
    val arg1: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            23 -> {
                val presenter = (arg0 as PrescanActivity).presenter()
                val view = presenter.view
                // The task is launched through the presenter's view, which must be a BaseActivity,
                // or the cast fails.
                val task = SendSingleItemCoroutine(presenter, arg1 as ScanSummary, null)
                (view as BaseActivity).launchTask(task)
                return Unit
            }

            28 -> {
                val callbacks = (arg0 as ScanInfoViewHolder).callbacks
                val entry = arg1 as ScanEntry
                // The history activity is reached through the row holder's callbacks owner and
                // then its presenter's view.
                val presenter = (callbacks.owner as ScanHistoryActivity).presenter
                val activity = presenter.view as ScanHistoryActivity
                // The detail screen is given the entry's scan id.
                val extras = ScanDetailExtras(entry.scanId, 5)
                val patient = activity.patient()
                val setup = IntentExtrasAction(false, extras, 1)
                val intent = Intent(activity, ScanDetailActivity::class.java)
                // The patient is put into the intent before the extras set-up runs, and then the
                // activity is started.
                BundleArgs.put(intent, patient)
                setup.invoke(intent)
                activity.startActivity(intent)
                return Unit
            }
        }
        return Unit
    }
}
