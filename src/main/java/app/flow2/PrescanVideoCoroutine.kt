/*
 * Maps a pre-scan step type to an instructional video and starts the screen that plays it. Simple
 * steps open VideoActivity with only the video kind and a quit-when-finished flag. Scan steps also
 * carry the patient's planning steps, converted for the intent, and a Scanbox Pro device step can
 * add a treatment policy. One step instead plays a bundled resource video through
 * VideoPlayerIntents. PrescanVideoCoroutine wraps the mapping as a suspend lambda, so it can be
 * launched with the presenter's view as the activity.
 */
package app.flow2

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.mapping.ModelConverter
import app.media3.PrescanStepType
import app.media3.ScanboxProDevice
import app.media3.ScanboxProState
import util.ResourceHelper
import app.tooth.support.EventEntry
import app.util3.ResponseHelpers
import app.video.ScanType
import com.h43.jalrarix.ui.prescan.PrescanActivity
import com.h43.jalrarix.ui.video.VideoActivity
import player.VideoPlayerIntents

/**
 * Intent extra keys; EXTRA_VIDEO carries the ScanType passed to buildVideoIntent or
 * startScanVideo.
 */
private const val EXTRA_VIDEO = "com.h43.jalrarix.ui.video.EXTRA_VIDEO"

private const val EXTRA_QUIT_WHEN_FINISHED =
    "com.h43.jalrarix.ui.video.EXTRA_QUIT_WHEN_FINISHED"

/**
 * Holds the converted planning steps; only startScanVideo sets it and EXTRA_TREATMENT_DEVICE.
 */
private const val EXTRA_SCAN_STEPS = "com.h43.jalrarix.ui.video.EXTRA_SCAN_STEPS"

private const val EXTRA_TREATMENT_DEVICE =
    "com.h43.jalrarix.ui.video.EXTRA_TREATMENT_DEVICE"

suspend fun PrescanActivity.prescanVideoCoroutine(type: PrescanStepType, viewModel: PrescanPresenterImpl) {
    // Branches are tested top to bottom, and the when has no else branch, so a step type that
    // matches none of them starts nothing.
    when {
        type == ScanboxProState.STATE_1 ->
            startActivity(buildVideoIntent(ScanType.PAIR_UP))

        type == ScanboxProState.STATE_2 ->
            startActivity(buildVideoIntent(ScanType.PAIR_UP_SCANBOX_PRO))

        type == ScanboxProState.STATE_3 ->
            startActivity(buildVideoIntent(ScanType.CLEAN_HANDS))

        type == ScanboxProState.STATE_4 ->
            startActivity(buildVideoIntent(ScanType.CLEAN_TUBE))

        // Scanbox scans take their steps from collectFromUnionI of the patient's planning status;
        // photo scans use collectFromUnionO and the video scan collectFromUnionN.
        type == ScanboxProState.STATE_13 ->
            startScanVideo(
                ScanType.SCANBOX_SCAN,
                ModelConverter.collectFromUnionI(
                    viewModel.resultRepository.getPlanningStatus(viewModel.patientIdentity)
                ),
                null
            )

        // Any ScanboxProDevice matches here; the is-check smart-casts type so its device code can
        // be read, e.g. device 3 sends policyForCode(3) as the treatment extra.
        type is ScanboxProDevice ->
            startScanVideo(
                ScanType.SCANBOX_PRO_SCAN,
                ModelConverter.collectFromUnionI(
                    viewModel.resultRepository.getPlanningStatus(viewModel.patientIdentity)
                ),
                // a device code of 0 means no treatment device
                if (type.device != 0) ResponseHelpers.policyForCode(type.device) else null
            )

        type == ScanboxProState.STATE_14 ->
            startActivity(buildVideoIntent(ScanType.SCANBOX_PRO_3D_SCAN))

        type == ScanboxProState.STATE_5 ->
            startScanVideo(
                ScanType.PHOTO_SCAN,
                ModelConverter.collectFromUnionO(
                    viewModel.resultRepository.getPlanningStatus(viewModel.patientIdentity)
                ),
                null
            )

        type == ScanboxProState.STATE_6 ->
            startScanVideo(
                ScanType.PHOTO_SCAN_NO_CR,
                ModelConverter.collectFromUnionO(
                    viewModel.resultRepository.getPlanningStatus(viewModel.patientIdentity)
                ),
                null
            )

        type == ScanboxProState.STATE_15 ->
            startScanVideo(
                ScanType.VIDEO_SCAN,
                ModelConverter.collectFromUnionN(
                    viewModel.resultRepository.getPlanningStatus(viewModel.patientIdentity)
                ),
                null
            )

        type == ScanboxProState.STATE_11 -> {
            if (type == ScanboxProState.STATE_11) {
                // A resolved id of 0 means the resource was not found, so videoUri stays null and
                // no player is started.
                val resourceId = ResourceHelper.resolveResourceId(resources, 2130903047)
                val videoUri = if (resourceId != 0) {
                    Uri.parse("android.resource://" + packageName + "/" + resourceId)
                } else {
                    null
                }
                if (videoUri != null) {
                    // The video starts playing at once, with its controls shown.
                    VideoPlayerIntents.createIntent(this, videoUri, true, true, false)?.let {
                        startActivity(it)
                    }
                }
            } else {
                error("no video for this $type")
            }
        }
    }
}

/**
 * Used for videos that need no scan data: the intent holds only the ScanType and the
 * quit-when-finished flag.
 */
private fun PrescanActivity.buildVideoIntent(scanType: ScanType): Intent =
    Intent(this, VideoActivity::class.java).apply {
        putExtra(EXTRA_VIDEO, scanType)
        putExtra(EXTRA_QUIT_WHEN_FINISHED, true)
    }

private fun PrescanActivity.startScanVideo(
    scanType: ScanType,
    scanSteps: List<*>,
    treatmentDevice: Parcelable?
) {
    val intent = Intent(this, VideoActivity::class.java).apply {
        putExtra(EXTRA_VIDEO, scanType)
        // putParcelableArrayListExtra takes an ArrayList, so the converted step list is copied
        // into one.
        putParcelableArrayListExtra(
            EXTRA_SCAN_STEPS,
            ArrayList(ModelConverter.convertToHandler(scanSteps, false))
        )
        putExtra(EXTRA_QUIT_WHEN_FINISHED, true)
        // A null treatment device is still put, so the extra key is present with a null value.
        putExtra(EXTRA_TREATMENT_DEVICE, treatmentDevice)
    }
    startActivity(intent)
}

/**
 * [prescanVideoCoroutine] as the launch block that the pre-scan step list's click handler starts on
 * the screen (the presenter's view).
 */
class PrescanVideoCoroutine(
    private val type: PrescanStepType,
    private val presenter: PrescanPresenterImpl,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Casts the presenter's view to PrescanActivity, so a view of any other type fails here with a
     * ClassCastException.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        (presenter.view as PrescanActivity).prescanVideoCoroutine(type, presenter)
}
