/*
 * Turns a badge state into the four resource ids a badge item is drawn with: icon drawable, tint
 * attribute, fill attribute and border attribute. createItemState picks each value with its own
 * when over the state, and the private helpers look values up from the milestone. A Marker that is
 * not revealed, or a HiddenItemState that is hidden, swaps its icon, tint and fill for fixed lock
 * values. Progress milestones get tint, fill and border by family, while Badge milestones get null
 * for those three.
 */
package app.ui.icons

import app.milestone.BadgeState
import app.milestone.BadgeStateEvent
import app.milestone.HiddenItemState
import app.milestone.Marker
import app.milestone.Milestone
import badge.BadgeColors

internal object StateIconMapper {

  /**
   * Each of the four when blocks over state lists BadgeStateEvent, Marker and HiddenItemState with
   * no else branch, so a new state subtype must be handled in all four.
   */
  fun createItemState(state: BadgeState): BadgeColors {
    // Example: a Marker for Compliance100 with revealed false gets ic_lock, and the same Marker
    // with revealed true gets ic_big_bullseye.
    val iconRes = when (state) {
      is BadgeStateEvent -> getIconRes(state.milestone)
      is Marker -> if (!state.revealed) {
        R.drawable.ic_lock
      } else {
        getIconRes(state.milestone)
      }

      is HiddenItemState -> if (state.hidden) {
        R.drawable.ic_lock
      } else {
        getIconRes(state.milestone)
      }
    }

    // The concealed case uses the tintSystem attribute; the milestone path can yield null when the
    // milestone is a Badge.
    val tintRes = when (state) {
      is BadgeStateEvent -> getTintRes(state.milestone)
      is Marker -> if (!state.revealed) {
        R.attr.tintSystem
      } else {
        getTintRes(state.milestone)
      }

      is HiddenItemState -> if (state.hidden) {
        R.attr.tintSystem
      } else {
        getTintRes(state.milestone)
      }
    }

    // The concealed case uses the black_10 color resource, while the milestone path returns a
    // theme attribute or null.
    val colorRes = when (state) {
      is BadgeStateEvent -> getColorRes(state.milestone)
      is Marker -> if (!state.revealed) {
        R.color.black_10
      } else {
        getColorRes(state.milestone)
      }

      is HiddenItemState -> if (state.hidden) {
        R.color.black_10
      } else {
        getColorRes(state.milestone)
      }
    }

    // For Marker and HiddenItemState the border ignores revealed and hidden: it depends only on
    // hasBadge and on the milestone returned by badge(), so a locked item can still show a border.
    val badgeRes = when (state) {
      is BadgeStateEvent -> getBadgeRes(state.milestone)
      is Marker,
      is HiddenItemState,
      -> {
        if (!state.hasBadge()) {
          null
        } else {
          getBadgeRes(state.badge())
        }
      }
    }

    return BadgeColors(
      iconRes = iconRes,
      iconTint = tintRes,
      containerColor = colorRes,
      badgeRes = badgeRes,
    )
  }

  /**
   * The border is chosen by milestone family, so every level in one family shares one attribute.
   */
  private fun getBadgeRes(milestone: Milestone): Int? {
    return when (milestone) {
      is Milestone.Progress.Activity2 -> R.attr.borderActivityProgress
      is Milestone.Badge -> null
      is Milestone.Progress.ComplianceLevel.Compliance -> R.attr.borderComplianceProgress
      is Milestone.Progress.ComplianceLevel.ScansLevel -> R.attr.borderScansProgress
      is Milestone.Progress.ComplianceLevel.GoLiveLevel -> R.attr.borderGoLiveProgress
    }
  }

  private fun getTintRes(milestone: Milestone): Int? {
    return when (milestone) {
      is Milestone.Progress.Activity2 -> R.attr.tintActivityProgress
      is Milestone.Badge -> null
      is Milestone.Progress.ComplianceLevel.Compliance -> R.attr.tintComplianceProgress
      is Milestone.Progress.ComplianceLevel.ScansLevel -> R.attr.tintScansProgress
      is Milestone.Progress.ComplianceLevel.GoLiveLevel -> R.attr.tintGoLiveProgress
    }
  }

  /**
   * There is one branch per concrete milestone with no else, so a new milestone fails to compile
   * here until it gets an icon. ShareBeforeAfter and BeforeAfter share ic_before_after.
   */
  private fun getIconRes(milestone: Milestone): Int {
    return when (milestone) {
      Milestone.Badge.FirstGo -> R.drawable.ic_portrait
      Milestone.Progress.Activity2.AppActivated -> R.drawable.ic_finished
      Milestone.Progress.Activity2.ShareAchievement -> R.drawable.ic_share
      Milestone.Progress.Activity2.ShareBeforeAfter -> R.drawable.ic_before_after
      Milestone.Badge.AllBadgesUnlocked -> R.drawable.ic_splash
      Milestone.Badge.BeforeAfter -> R.drawable.ic_before_after
      Milestone.Badge.TreatmentAnniversary -> R.drawable.ic_sofa
      Milestone.Progress.ComplianceLevel.Compliance.Compliance100 -> R.drawable.ic_big_bullseye
      Milestone.Progress.ComplianceLevel.Compliance.Compliance200 -> R.drawable.ic_beach
      Milestone.Progress.ComplianceLevel.Compliance.Compliance300 -> R.drawable.ic_big_blue_hat
      Milestone.Progress.ComplianceLevel.Compliance.Compliance400 -> R.drawable.ic_big_fire
      Milestone.Progress.ComplianceLevel.Compliance.Compliance500 -> R.drawable.ic_big_smartphone
      Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive100 -> R.drawable.ic_hairdryer
      Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive200 -> R.drawable.ic_music
      Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive300 -> R.drawable.ic_book
      Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive400 -> R.drawable.ic_keyboard
      Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive500 -> R.drawable.ic_roadtrip
      Milestone.Progress.ComplianceLevel.ScansLevel.Scans100 -> R.drawable.ic_gym
      Milestone.Progress.ComplianceLevel.ScansLevel.Scans200 -> R.drawable.ic_trainerstation
      Milestone.Progress.ComplianceLevel.ScansLevel.Scans300 -> R.drawable.ic_scooter
      Milestone.Progress.ComplianceLevel.ScansLevel.Scans400 -> R.drawable.ic_rocket
      Milestone.Progress.ComplianceLevel.ScansLevel.Scans500 -> R.drawable.ic_plane
    }
  }

  /**
   * This uses the same family grouping as getTintRes and getBadgeRes.
   */
  private fun getColorRes(milestone: Milestone): Int? {
    return when (milestone) {
      is Milestone.Progress.Activity2 -> R.attr.fillActivityProgress
      is Milestone.Badge -> null
      is Milestone.Progress.ComplianceLevel.Compliance -> R.attr.fillComplianceProgress
      is Milestone.Progress.ComplianceLevel.ScansLevel -> R.attr.fillScansProgress
      is Milestone.Progress.ComplianceLevel.GoLiveLevel -> R.attr.fillGoLiveProgress
    }
  }
}
