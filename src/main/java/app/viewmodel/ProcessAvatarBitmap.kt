/*
 * Shares a badge image. The bitmap is stored through the badge repository, and the returned URI is
 * posted as a ShareImage event. The share-achievement insight action is then recorded, and the
 * show method on toothActions that matches the configured milestone is called. After a two-second
 * pause, shareInProgress is set to true. The steps run strictly in order, so a throw at any step
 * skips every later one.
 */
package app.viewmodel

import android.graphics.Bitmap
import app.events.ShareImage
import app.milestone.Milestone
import app.storage.FileStore
import app.sync.InsightCoordinator
import kotlinx.coroutines.delay

internal suspend fun ProcessAvatarBitmap(vm: ShareBadgeViewModel, bitmap: Bitmap) {
    // The cast throws ClassCastException if badgeRepository is not a FileStore, and then no share
    // event is posted.
    val uri = (vm.badgeRepository as FileStore).store(bitmap)
    // The share event goes out before the InsightCoordinator cast, so a failing cast there still
    // leaves the image shared.
    vm.postEvent(ShareImage(uri))
    (vm.scanRepository as InsightCoordinator).processInsightAction(
        vm.params,
        Milestone.Progress.Activity2.ShareAchievement,
    )
    val actions = vm.toothActions
    // Each configured milestone leads to exactly one show call. The share-achievement insight
    // recorded above is sent whichever milestone is configured.
    when (vm.config.milestone) {
        Milestone.Badge.TreatmentAnniversary -> actions.showTreatmentAnniversary()
        Milestone.Badge.BeforeAfter -> actions.showBeforeAfter()
        Milestone.Badge.FirstGo -> actions.showFirstGo()
        Milestone.Badge.AllBadgesUnlocked -> actions.showAllBadgesUnlocked()
        Milestone.Progress.Activity2.AppActivated -> actions.showAppActivated()
        Milestone.Progress.Activity2.ShareBeforeAfter -> actions.showShareBeforeAfter()
        Milestone.Progress.Activity2.ShareAchievement -> actions.showShareAchievement()
        Milestone.Progress.ComplianceLevel.ScansLevel.Scans100 -> actions.showScans100()
        Milestone.Progress.ComplianceLevel.ScansLevel.Scans200 -> actions.showScans200()
        Milestone.Progress.ComplianceLevel.ScansLevel.Scans300 -> actions.showScans300()
        Milestone.Progress.ComplianceLevel.ScansLevel.Scans400 -> actions.showScans400()
        Milestone.Progress.ComplianceLevel.ScansLevel.Scans500 -> actions.showScans500()
        Milestone.Progress.ComplianceLevel.Compliance.Compliance100 -> actions.showCompliance100()
        Milestone.Progress.ComplianceLevel.Compliance.Compliance200 -> actions.showCompliance200()
        Milestone.Progress.ComplianceLevel.Compliance.Compliance300 -> actions.showCompliance300()
        Milestone.Progress.ComplianceLevel.Compliance.Compliance400 -> actions.showCompliance400()
        Milestone.Progress.ComplianceLevel.Compliance.Compliance500 -> actions.showCompliance500()
        Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive100 -> actions.showGoLive100()
        Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive200 -> actions.showGoLive200()
        Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive300 -> actions.showGoLive300()
        Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive400 -> actions.showGoLive400()
        Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive500 -> actions.showGoLive500()
    }
    // If the coroutine is cancelled during this delay, shareInProgress is left unchanged.
    delay(2000L)
    vm.shareInProgress.value = true
}
