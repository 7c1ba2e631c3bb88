package app.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import app.storage.FileStore
import app.tooth.support.ToothViewActions
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Saves the badge picture as a PNG in the cache and answers the content Uri of its shareable copy
 * (FileStore.getFileUri copies it into the attachments directory).
 */
internal suspend fun FileStore.store(bitmap: Bitmap): Uri? {
    val file = File(cacheDir, "badge.png")
    withContext(dispatcher) {
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    return getFileUri(file) as Uri?
}

// The analytics call of a shared badge (ProcessAvatarBitmap), one per milestone: the scan count
// levels are the scan combo badges, the compliance levels the scan-on-time badges and the go-live
// levels the go-in-a-row badges, 100 to 500 as badges 1 to 5.
internal fun ToothViewActions.showTreatmentAnniversary() = trackOneYearTreatmentEventShared()
internal fun ToothViewActions.showBeforeAfter() = trackFirstBeforeAfterEventShared()
internal fun ToothViewActions.showFirstGo() = trackFirstGoEventShared()
internal fun ToothViewActions.showAllBadgesUnlocked() = trackAllBadgesUnlockedEventShared()
internal fun ToothViewActions.showAppActivated() = trackInstalledAppBadgeShared()
internal fun ToothViewActions.showShareBeforeAfter() = trackSharedBeforeAfterBadgeShared()
internal fun ToothViewActions.showShareAchievement() = trackSharedAchievementBadgeShared()
internal fun ToothViewActions.showScans100() = trackScanCombo1BadgeShared()
internal fun ToothViewActions.showScans200() = trackScanCombo2BadgeShared()
internal fun ToothViewActions.showScans300() = trackScanCombo3BadgeShared()
internal fun ToothViewActions.showScans400() = trackScanCombo4BadgeShared()
internal fun ToothViewActions.showScans500() = trackScanCombo5BadgeShared()
internal fun ToothViewActions.showCompliance100() = trackScanOnTime1BadgeShared()
internal fun ToothViewActions.showCompliance200() = trackScanOnTime2BadgeShared()
internal fun ToothViewActions.showCompliance300() = trackScanOnTime3BadgeShared()
internal fun ToothViewActions.showCompliance400() = trackScanOnTime4BadgeShared()
internal fun ToothViewActions.showCompliance500() = trackScanOnTime5BadgeShared()
internal fun ToothViewActions.showGoLive100() = trackGoInARow1BadgeShared()
internal fun ToothViewActions.showGoLive200() = trackGoInARow2BadgeShared()
internal fun ToothViewActions.showGoLive300() = trackGoInARow3BadgeShared()
internal fun ToothViewActions.showGoLive400() = trackGoInARow4BadgeShared()
internal fun ToothViewActions.showGoLive500() = trackGoInARow5BadgeShared()
