package app.settings

import app.milestone.BusinessServices
import app.milestone.FeedbackReason
import app.ui3.BaseActivity2
import com.h43.jalrarix.ui.settings.ScanSettingsActivity

/**
 * The scan settings screen's answer to the feedback popup shown when version 2 (the scan
 * assistance) is turned off (ScanOptionCheckedListener, kind 2): the confirm button hands the
 * picked [FeedbackReason] (ClickListener kind 4), the cancel button null (ClickHandler kind 7).
 * A reason turns version 2 off and reports it with the signed-in account
 * (ToothViewActions.trackScanEquipmentAssistDeactivated); either way the settings are shown again,
 * so a cancelled popup leaves the switch on.
 */
class ConfigSource(private val activity: ScanSettingsActivity, private val kind: Int) : (FeedbackReason?) -> Unit {

    override fun invoke(reason: FeedbackReason?) {
        when (kind) {
            2 -> {
                val presenter = activity.presenter
                if (reason != null) {
                    presenter.version2Active = false
                    (activity as BaseActivity2).collectFlow {
                        val account = presenter.fetchConnection()
                        presenter.analyticsTracker.trackScanEquipmentAssistDeactivated(account, reason.toFeedback())
                    }
                }
                presenter.postUpdate()
            }
            else -> throw IllegalArgumentException("No answer of kind $kind")
        }
    }

    /** The analytics' name of the answer (BusinessServices: "technical", "experience", "other"). */
    private fun FeedbackReason.toFeedback(): BusinessServices = when (this) {
        FeedbackReason.BadExperience -> BusinessServices.Experience
        FeedbackReason.TechnicalIssue -> BusinessServices.Technical
        FeedbackReason.Other -> BusinessServices.Other
    }
}
