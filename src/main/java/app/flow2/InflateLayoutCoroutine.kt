/*
 * Clears the sync flag on the patient record, then shows a two-choice help dialog on the journal
 * fragment. The dialog appears only after updateRecord returns.
 */
package app.flow2

import app.home.ActionLambda
import app.home.JournalFragment
import app.scan.ui3.ScanPermissionsController
import app.sync.AccountFieldAccessor
import app.sync.AccountSyncManager
import app.util3.Dialogs
import com.h43.jalrarix.R

internal suspend fun inflateLayout(presenter: JournalPresenter){
        (presenter.journalRepository as AccountSyncManager).updateRecord(
            presenter.patientIdentity,
            AccountFieldAccessor.CLEAR_SYNC_FLAG
        )
        val fragment: JournalFragment = presenter.scope as JournalFragment
        // The help layout is inflated with no parent and not attached, then passed through
        // ScanPermissionsController.bind to build the dialog body.
        val content = ScanPermissionsController.bind(fragment.layoutInflater.inflate(R.layout.dialog_2fa_help, null, false))
        // The two choices call back into the fragment through ActionLambda kinds 8 and 9.
        Dialogs.showTwoChoiceDialog(
            content, fragment.requireContext(),
            R.string.auth_patient_phone, R.string.action_understood, ActionLambda(fragment, 8), ActionLambda(fragment, 9))
    }
