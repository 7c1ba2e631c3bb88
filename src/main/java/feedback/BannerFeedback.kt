/*
 * Picks the device's default vibrator by API level and plays one pulse whose length and strength
 * come from integer resources.
 */
package feedback

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.h43.jalrarix.R

/** A short vibration that goes with a banner appearing on screen. */
object BannerFeedback {
    @JvmStatic
    fun onShown(context: Context) {
        // From API 31 the vibrator comes through VibratorManager; older releases take the Vibrator
        // service directly.
        val vibrator = if (Build.VERSION.SDK_INT >= 31) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        val duration = context.resources.getInteger(R.integer.default_vibrate_duration)
        val amplitude = context.resources.getInteger(R.integer.default_vibrate_amplitude)
        // The amplitude resource must be 1..255 or VibrationEffect.DEFAULT_AMPLITUDE.
        vibrator.vibrate(VibrationEffect.createOneShot(duration.toLong(), amplitude))
    }

    /**
     * Another name for onShown, with the same behaviour.
     */
    @JvmStatic
    fun perform(context: Context) = onShown(context)
}
