package app.di

import app.tooth.support.ToothViewActions
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel

/*
 * What ViewModelFactory's badge step (kind 10) asks of its view model: the opened progress
 * milestone is recorded as the badge's click event of the analytics (ToothViewActions, whose
 * ...BadgeClicked calls exist for exactly these milestones; the four badges have none). The scan
 * count levels are the scan combo badges, the compliance levels the scan-on-time badges and the
 * go-live levels the go-in-a-row badges, 100 to 500 as badges 1 to 5, as BadgeShare names the
 * shared ones.
 */

/** The analytics of the app (ToothViewActions bound in Kodein). */
internal val BaseViewModel.settingsRepository: ToothViewActions get() = kodein.instance()

internal fun ToothViewActions.onAppActivated() = trackInstalledAppBadgeClicked()
internal fun ToothViewActions.onShareBeforeAfter() = trackSharedBeforeAfterBadgeClicked()
internal fun ToothViewActions.onShareAchievement() = trackSharedAchievementBadgeClicked()
internal fun ToothViewActions.onScans100() = trackScanCombo1BadgeClicked()
internal fun ToothViewActions.onScans200() = trackScanCombo2BadgeClicked()
internal fun ToothViewActions.onScans300() = trackScanCombo3BadgeClicked()
internal fun ToothViewActions.onScans400() = trackScanCombo4BadgeClicked()
internal fun ToothViewActions.onScans500() = trackScanCombo5BadgeClicked()
internal fun ToothViewActions.onCompliance100() = trackScanOnTime1BadgeClicked()
internal fun ToothViewActions.onCompliance200() = trackScanOnTime2BadgeClicked()
internal fun ToothViewActions.onCompliance300() = trackScanOnTime3BadgeClicked()
internal fun ToothViewActions.onCompliance400() = trackScanOnTime4BadgeClicked()
internal fun ToothViewActions.onCompliance500() = trackScanOnTime5BadgeClicked()
internal fun ToothViewActions.onGoLive100() = trackGoInARow1BadgeClicked()
internal fun ToothViewActions.onGoLive200() = trackGoInARow2BadgeClicked()
internal fun ToothViewActions.onGoLive300() = trackGoInARow3BadgeClicked()
internal fun ToothViewActions.onGoLive400() = trackGoInARow4BadgeClicked()
internal fun ToothViewActions.onGoLive500() = trackGoInARow5BadgeClicked()
