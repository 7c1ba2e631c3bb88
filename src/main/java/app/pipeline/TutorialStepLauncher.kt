/*
 * Runs as a suspend lambda that maps one prescan step to the tutorial content it opens: a plain
 * video, a scan video carrying the patient's scan steps, an external URL, or playback inside the
 * current screen. Scan branches ask the presenter's mode repository for the patient's steps and
 * filter them through a ModelConverter collector. They then hand the result to startScanVideo,
 * which turns it into parcelable extras for VideoActivity.
 */
package app.pipeline

import android.content.Intent
import android.os.Parcelable
import app.dental.Treatment
import app.dispatch6.ScanStepConverter
import app.mapping.ModelConverter
import app.media3.PrescanStepType
import app.media3.ScanboxProDevice
import app.media3.ScanboxProState
import app.media3.VideoUrl
import app.media3.YoutubeUrl
import app.scheduling.SupportHelpers
import app.util3.ResponseHelpers
import app.video.ScanType
import com.h43.jalrarix.ui.tutorial.TutorialActivity
import com.h43.jalrarix.ui.video.VideoActivity
import kotlinx.coroutines.CoroutineScope

/** Opens the tutorial content that matches the clicked step. */
internal class TutorialStepLauncher(
    private val step: PrescanStepType,
    private val presenter: TutorialSelectionPresenter
) : suspend (CoroutineScope) -> Unit {
    /**
     * Branches are tested in order and the first match wins; a step that matches none of them
     * opens nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The presenter's view must be a TutorialActivity, because this cast throws for any other
        // view type.
        val activity: TutorialActivity = this.presenter.view as TutorialActivity
        if (this.step == ScanboxProState.STATE_1) {
            this.startSimpleVideo(activity, ScanType.PAIR_UP)
        } else if (this.step == ScanboxProState.STATE_2) {
            this.startSimpleVideo(activity, ScanType.PAIR_UP_SCANBOX_PRO)
        } else if (this.step == ScanboxProState.STATE_3) {
            this.startSimpleVideo(activity, ScanType.CLEAN_HANDS)
        } else if (this.step == ScanboxProState.STATE_4) {
            this.startSimpleVideo(activity, ScanType.CLEAN_TUBE)
        } else if (this.step == ScanboxProState.STATE_13) {
            val repository = this.presenter.modeRepository
            val patient = this.presenter.patient
            // Steps are loaded for the presenter's current patient each time a scan branch runs,
            // so they reflect the repository at invocation time rather than being cached here.
            val scanSteps = repository.getScanSteps(patient)
            // This branch and the device branch use collectFromUnionI, the two photo branches use
            // collectFromUnionO, and the video branch uses collectFromUnionN.
            val steps = ModelConverter.collectFromUnionI(scanSteps)
            this.startScanVideo(activity, ScanType.SCANBOX_SCAN, steps, null)
        } else if (this.step is ScanboxProDevice) {
            val repository = this.presenter.modeRepository
            val patient = this.presenter.patient
            val scanSteps = repository.getScanSteps(patient)
            val steps = ModelConverter.collectFromUnionI(scanSteps)
            val deviceCode: Int = (this.step as ScanboxProDevice).device
            val device: Treatment?
            if (deviceCode != 0) {
                device = ResponseHelpers.policyForCode(deviceCode)
            } else {
                device = null
            }

            this.startScanVideo(activity, ScanType.SCANBOX_PRO_SCAN, steps, device)
        } else if (this.step == ScanboxProState.STATE_14) {
            this.startSimpleVideo(activity, ScanType.SCANBOX_PRO_3D_SCAN)
        } else if (this.step == ScanboxProState.STATE_5) {
            val repository = this.presenter.modeRepository
            val patient = this.presenter.patient
            val scanSteps = repository.getScanSteps(patient)
            val steps = ModelConverter.collectFromUnionO(scanSteps)
            this.startScanVideo(activity, ScanType.PHOTO_SCAN, steps, null)
        } else if (this.step == ScanboxProState.STATE_6) {
            val repository = this.presenter.modeRepository
            val patient = this.presenter.patient
            val scanSteps = repository.getScanSteps(patient)
            val steps = ModelConverter.collectFromUnionO(scanSteps)
            this.startScanVideo(activity, ScanType.PHOTO_SCAN_NO_CR, steps, null)
        } else if (this.step == ScanboxProState.STATE_15) {
            val repository = this.presenter.modeRepository
            val patient = this.presenter.patient
            val scanSteps = repository.getScanSteps(patient)
            val steps = ModelConverter.collectFromUnionN(scanSteps)
            this.startScanVideo(activity, ScanType.VIDEO_SCAN, steps, null)
        } else if (this.step is YoutubeUrl) {
            // Both URL kinds go through SupportHelpers.openUrl with the standard Android view
            // action instead of starting VideoActivity.
            SupportHelpers.openUrl(activity, "android.intent.action.VIEW", (this.step as YoutubeUrl).url)
        } else if (this.step is VideoUrl) {
            SupportHelpers.openUrl(activity, "android.intent.action.VIEW", (this.step as VideoUrl).videoUrl)
        } else if (this.step == ScanboxProState.STATE_12
            || this.step == ScanboxProState.STATE_11
            || this.step == ScanboxProState.STATE_10
            || this.step == ScanboxProState.STATE_9
            || this.step == ScanboxProState.STATE_8
            || this.step == ScanboxProState.STATE_7
        ) {
            // These six states play inside the current TutorialActivity instead of launching a
            // separate activity.
            activity.playVideo(this.step)
        }

    }

    /**
     * Launches VideoActivity with only the video type and asks it to close itself when playback
     * finishes.
     */
    private fun startSimpleVideo(activity: TutorialActivity, video: ScanType) {
        val intent = Intent(activity, VideoActivity::class.java)
        intent.putExtra("com.h43.jalrarix.ui.video.EXTRA_VIDEO", video)
        intent.putExtra("com.h43.jalrarix.ui.video.EXTRA_QUIT_WHEN_FINISHED", true)
        activity.startActivity(intent)
    }

    /**
     * Shares the video and quit-when-finished extras with startSimpleVideo, and adds the converted
     * scan steps and an optional treatment device.
     */
    private fun startScanVideo(activity: TutorialActivity, video: ScanType, steps: List<*>, device: Treatment?) {
        val intent = Intent(activity, VideoActivity::class.java)
        intent.putExtra("com.h43.jalrarix.ui.video.EXTRA_VIDEO", video)
        intent.putParcelableArrayListExtra(
            "com.h43.jalrarix.ui.video.EXTRA_SCAN_STEPS",
            ArrayList(ScanStepConverter.convert(steps, false))
        )
        intent.putExtra("com.h43.jalrarix.ui.video.EXTRA_QUIT_WHEN_FINISHED", true)
        // The cast selects the Parcelable overload of putExtra; a null device passes the cast and
        // is stored as a null extra.
        intent.putExtra("com.h43.jalrarix.ui.video.EXTRA_TREATMENT_DEVICE", device as Parcelable?)
        activity.startActivity(intent)
    }
}
