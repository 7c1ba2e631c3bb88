/*
 * Turns a BadgeState into the BadgeUiModel shown for a badge, choosing string resources by the
 * state's milestone. The public toBadgeUiModel calls three private lookups for title, subtitle and
 * description. Each lookup is a when over the milestone. Progress is read only from
 * compliance-level milestones. The mapper holds no state, so results depend on the passed
 * BadgeState alone, and the calls can come in any order. Every lookup lists each milestone by
 * name, so adding a milestone means adding it to all three lookups.
 */
package achievement.ui

import androidx.annotation.StringRes
import app.pool.BadgeUiModel
import com.h43.jalrarix.R
import app.milestone.BadgeState
import app.milestone.Milestone

object BadgeUiMapper {
    /**
     * Keeps the whole BadgeState in the model next to the resolved ids. Progress is the
     * milestone's value when the as? cast to Milestone.Progress.ComplianceLevel succeeds, as it
     * does for a level such as Scans200. For any milestone that is not a ComplianceLevel the cast
     * gives null, so the model carries no progress.
     */
    fun toBadgeUiModel(currentState: BadgeState): BadgeUiModel {
        return BadgeUiModel(
            badgeState = currentState,
            title = getTitleResId(currentState),
            subtitle = getSubtitleResId(currentState),
            description = getDescriptionResId(currentState),
            progress = (currentState.milestone as? Milestone.Progress.ComplianceLevel)?.value
        )
    }

    /**
     * Only the subtitle lookup returns a nullable id. The four Badge milestones and AppActivated
     * map to null, so the model has no subtitle for them, while each share, scan, compliance and
     * go-live milestone has its own string.
     */
    @StringRes
    private fun getSubtitleResId(currentState: BadgeState): Int? {
        val milestone = currentState.milestone
        // The when is the return value and has no else branch, so the compiler requires every
        // Milestone case to appear. A new milestone will not compile here until it gets a subtitle
        // or joins the null group.
        return when (milestone) {
            // These five cases share one branch through the comma list, and the trailing comma is
            // allowed before the arrow.
            Milestone.Badge.TreatmentAnniversary,
            Milestone.Badge.BeforeAfter,
            Milestone.Badge.FirstGo,
            Milestone.Badge.AllBadgesUnlocked,
            Milestone.Progress.Activity2.AppActivated,
            -> null

            Milestone.Progress.Activity2.ShareBeforeAfter -> R.string.achievement_activity_transfo_subtitle

            Milestone.Progress.Activity2.ShareAchievement -> R.string.achievement_activity_share_subtitle

            // Every level has a distinct subtitle. Scans100 and Compliance100, for instance, use
            // different strings even though both belong to ComplianceLevel.
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans100 -> R.string.achievement_scan_100_subtitle
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans200 -> R.string.achievement_scan_200_subtitle
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans300 -> R.string.achievement_scan_300_subtitle
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans400 -> R.string.achievement_scan_400_subtitle
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans500 -> R.string.achievement_scan_500_subtitle

            Milestone.Progress.ComplianceLevel.Compliance.Compliance100 -> R.string.achievement_compliance_100_subtitle
            Milestone.Progress.ComplianceLevel.Compliance.Compliance200 -> R.string.achievement_compliance_200_subtitle
            Milestone.Progress.ComplianceLevel.Compliance.Compliance300 -> R.string.achievement_compliance_300_subtitle
            Milestone.Progress.ComplianceLevel.Compliance.Compliance400 -> R.string.achievement_compliance_400_subtitle
            Milestone.Progress.ComplianceLevel.Compliance.Compliance500 -> R.string.achievement_compliance_500_subtitle
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive100 -> R.string.achievement_golive_100_subtitle
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive200 -> R.string.achievement_golive_200_subtitle
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive300 -> R.string.achievement_golive_300_subtitle
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive400 -> R.string.achievement_golive_400_subtitle
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive500 -> R.string.achievement_golive_500_subtitle
        }
    }

    /**
     * Unlike the subtitle, the description is never null. Every milestone has a description
     * string, including the Badge ones and AppActivated that lack a subtitle, so the model always
     * carries one.
     */
    @StringRes
    private fun getDescriptionResId(currentState: BadgeState): Int {
        val milestone = currentState.milestone
        // This when also lists every milestone with no else branch, so it must be extended
        // together with the other two lookups.
        return when (milestone) {
            Milestone.Badge.TreatmentAnniversary -> R.string.achievement_treatment_start_anniversary_description
            Milestone.Badge.BeforeAfter -> R.string.achievement_before_after_description
            Milestone.Badge.FirstGo -> R.string.achievement_first_go_description
            Milestone.Badge.AllBadgesUnlocked -> R.string.achievement_all_badges_unlocked_description

            Milestone.Progress.Activity2.AppActivated -> R.string.achievement_app_first_use_description
            Milestone.Progress.Activity2.ShareBeforeAfter -> R.string.achievement_activity_transfo_description
            Milestone.Progress.Activity2.ShareAchievement -> R.string.achievement_activity_share_description

            Milestone.Progress.ComplianceLevel.ScansLevel.Scans100 -> R.string.achievement_scan_100_description
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans200 -> R.string.achievement_scan_200_description
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans300 -> R.string.achievement_scan_300_description
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans400 -> R.string.achievement_scan_400_description
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans500 -> R.string.achievement_scan_500_description

            Milestone.Progress.ComplianceLevel.Compliance.Compliance100 -> R.string.achievement_compliance_100_description
            Milestone.Progress.ComplianceLevel.Compliance.Compliance200 -> R.string.achievement_compliance_200_description
            Milestone.Progress.ComplianceLevel.Compliance.Compliance300 -> R.string.achievement_compliance_300_description
            Milestone.Progress.ComplianceLevel.Compliance.Compliance400 -> R.string.achievement_compliance_400_description
            Milestone.Progress.ComplianceLevel.Compliance.Compliance500 -> R.string.achievement_compliance_500_description
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive100 -> R.string.achievement_golive_100_description
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive200 -> R.string.achievement_golive_200_description
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive300 -> R.string.achievement_golive_300_description
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive400 -> R.string.achievement_golive_400_description
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive500 -> R.string.achievement_golive_500_description
        }
    }

    /**
     * Title is non-null for every milestone. Together with the description it gives each badge two
     * fixed texts, and getSubtitleResId may add a third.
     */
    @StringRes
    private fun getTitleResId(currentState: BadgeState): Int {
        val milestone = currentState.milestone
        return when (milestone) {
            Milestone.Badge.TreatmentAnniversary -> R.string.achievement_treatment_start_anniversary_title
            Milestone.Badge.BeforeAfter -> R.string.achievement_before_after_title
            Milestone.Badge.FirstGo -> R.string.achievement_first_go_title
            Milestone.Badge.AllBadgesUnlocked -> R.string.achievement_all_badges_unlocked_title

            // These three ids lack the _title suffix that every other group in this lookup uses,
            // so a search for _title resources will not find them.
            Milestone.Progress.Activity2.AppActivated -> R.string.achievement_app_first_use
            Milestone.Progress.Activity2.ShareBeforeAfter -> R.string.achievement_activity_transfo
            Milestone.Progress.Activity2.ShareAchievement -> R.string.achievement_activity_share

            // Level names map one to one onto resource ids, so Scans300 uses
            // achievement_scan_300_title, and the same pattern holds for compliance and go-live
            // levels.
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans100 -> R.string.achievement_scan_100_title
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans200 -> R.string.achievement_scan_200_title
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans300 -> R.string.achievement_scan_300_title
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans400 -> R.string.achievement_scan_400_title
            Milestone.Progress.ComplianceLevel.ScansLevel.Scans500 -> R.string.achievement_scan_500_title

            Milestone.Progress.ComplianceLevel.Compliance.Compliance100 -> R.string.achievement_compliance_100_title
            Milestone.Progress.ComplianceLevel.Compliance.Compliance200 -> R.string.achievement_compliance_200_title
            Milestone.Progress.ComplianceLevel.Compliance.Compliance300 -> R.string.achievement_compliance_300_title
            Milestone.Progress.ComplianceLevel.Compliance.Compliance400 -> R.string.achievement_compliance_400_title
            Milestone.Progress.ComplianceLevel.Compliance.Compliance500 -> R.string.achievement_compliance_500_title
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive100 -> R.string.achievement_golive_100_title
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive200 -> R.string.achievement_golive_200_title
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive300 -> R.string.achievement_golive_300_title
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive400 -> R.string.achievement_golive_400_title
            Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive500 -> R.string.achievement_golive_500_title
        }
    }
}
