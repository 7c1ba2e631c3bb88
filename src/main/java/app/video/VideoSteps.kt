package app.video

import app.dental.Appliance3
import app.dental.Occlusal3
import app.dental.Open3
import app.dental.ResolvedPosition
import dental.CheckApplianceStep
import dental.CheckFrontStep
import dental.CheckOcclusalStep
import dental.CheckOpenStep
import dental.CheckStep
import dental.ScanApplianceStep
import dental.ScanFrontStep
import dental.ScanOcclusalStep
import dental.ScanOpenStep
import dental.ScanStep
import dental.ScanboxApplianceStep
import dental.ScanboxOcclusalStep
import dental.ScanboxOpenStep
import dental.ScanboxStep

/**
 * The video screen's steps extra as its callers fill it (TutorialStepLauncher, PrescanVideoCoroutine:
 * the scan's steps as the capture library's ReviewItems, ScanStepConverter.toSdkSteps) read as the
 * step kinds the screen picks its videos by, in each of the scanbox, scan and check families: an
 * open, occlusal or appliance step is that step; any other step (closed bite, the photo scan's
 * front views) is a front step, which the scanbox family has none of. A step already of those
 * kinds stays as it is.
 */
fun videoSteps(item: Any?): List<Any> = when (item) {
    is ScanboxStep, is ScanStep, is CheckStep -> listOf(item)
    is ResolvedPosition -> videoSteps(item.source)
    is Open3 -> listOf(ScanboxOpenStep, ScanOpenStep, CheckOpenStep)
    is Occlusal3 -> listOf(ScanboxOcclusalStep, ScanOcclusalStep, CheckOcclusalStep)
    is Appliance3 -> listOf(ScanboxApplianceStep, ScanApplianceStep, CheckApplianceStep)
    null -> emptyList()
    else -> listOf(ScanFrontStep, CheckFrontStep)
}
