package app.support

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/** What the device offers the scan, as the photoset metadata reports it. */
object ContextInfo {
    /** Each camera's id and hardware support level, e.g. "0:FULL,1:LIMITED" ("camera_capability"). */
    fun describe(context: Context): String {
        val manager = context.getSystemService(CameraManager::class.java) ?: return ""
        return manager.cameraIdList.joinToString(",") { id ->
            val level = when (manager.getCameraCharacteristics(id).get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)) {
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> "LEGACY"
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> "LIMITED"
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> "FULL"
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> "LEVEL_3"
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL -> "EXTERNAL"
                else -> "UNKNOWN"
            }
            "$id:$level"
        }
    }
}
