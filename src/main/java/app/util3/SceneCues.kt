package app.util3

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.scanbox.ScanStage
import app.scanbox.StageHost
import app.tutorial2.ResultBaseTop
import com.h43.jalrarix.R

/*
 * The calls VideoSceneFragment makes on its stage, its context and its activity.
 */

/** Has the stage present [resource] (StageScenes.show); a host that is no stage runs [onComplete] at once. */
fun StageHost.forceAttention(resource: ResultBaseTop, onComplete: () -> Unit) {
    val stage = this as? ScanStage ?: return onComplete()
    StageScenes.show(stage, resource, onComplete)
}

/** One short vibration, with the app's default duration and amplitude. */
fun Context.giveFeedback() {
    val vibrator = if (Build.VERSION.SDK_INT >= 31) {
        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    val duration = resources.getInteger(R.integer.default_vibrate_duration)
    val amplitude = resources.getInteger(R.integer.default_vibrate_amplitude)
    vibrator.vibrate(VibrationEffect.createOneShot(duration.toLong(), amplitude))
}

/** The player source of a raw video resource. */
fun Activity.resolveSources(resId: Int): Uri = MediaSourceFactory.create(this, resId)
