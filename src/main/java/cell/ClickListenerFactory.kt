package cell

import app.account.AccountLocalRepository
import app.sync.ScanStore
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity

/**
 * The answers to the guardian patient list's notices (GuardianPatientListPresenter.reset): kind 3
 * the automatic logout notice, which clears both automatic logout flags so it shows once; kind 4
 * the deleted scans notice, which clears the deleted scan flag.
 */
class ClickListenerFactory(
    private val activity: GuardianPatientListActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val presenter = activity.presenter
        when (kind) {
            3 -> {
                val preferences = presenter.instance<AccountLocalRepository>().accountPreferences
                preferences.preference("automatic_logout_flag") { false }.set(false)
                preferences.preference("automatic_logout_dental_pro_flag") { false }.set(false)
            }
            4 -> presenter.instance<ScanStore>().resetDeletedScanFlag()
        }
    }
}
