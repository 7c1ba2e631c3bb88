package app.db

import app.milestone.Milestone
import kotlin.reflect.KClass

/*
 * StateResolver class is responsible to find the proper achieved badge/milestone state
 */
abstract class StateResolver {
    companion object {
        /**
         * Maps a badge event to its milestone; only the three level types use the indicator value.
         */
        fun resolve(event: BadgeEvent): Milestone {
            val maxValue = event.indicator
            // This when has no else branch, so a new Achievement needs its own branch here.
            return when (event.badgeType) {
                Achievement.FirstGo -> Milestone.Badge.FirstGo
                Achievement.NumberScanInTime -> getMilestone(
                    Milestone.Progress.ComplianceLevel.Compliance::class,
                    maxValue
                )
                Achievement.NumberScans -> getMilestone(
                    Milestone.Progress.ComplianceLevel.ScansLevel::class,
                    maxValue
                )
                Achievement.NumberGoInARow -> getMilestone(
                    Milestone.Progress.ComplianceLevel.GoLiveLevel::class,
                    maxValue
                )
                Achievement.BeforeAfter -> Milestone.Badge.BeforeAfter
                Achievement.AppActivated -> Milestone.Progress.Activity2.AppActivated
                Achievement.AchievementShared -> Milestone.Progress.Activity2.ShareAchievement
                Achievement.BAShared -> Milestone.Progress.Activity2.ShareBeforeAfter
                Achievement.Birthday -> Milestone.Badge.TreatmentAnniversary
                Achievement.AllUnlocked -> Milestone.Badge.AllBadgesUnlocked
            }
        }

        // Picks the sealed subclass object of the given level whose value equals the indicator
        private fun getMilestone(
            levelClass: KClass<out Milestone.Progress.ComplianceLevel>,
            maxValue: Int
        ): Milestone.Progress.ComplianceLevel {
            // Only object subclasses can match; other subclasses have a null objectInstance and
            // are skipped.
            val mc = levelClass.sealedSubclasses.find { it.objectInstance?.value == maxValue }
            // An indicator that falls between two levels has no exact match and throws rather than
            // rounding.
            return mc?.objectInstance
                ?: throw IllegalStateException("No object of type ${levelClass.simpleName} with the max value $maxValue")
        }
    }

}
