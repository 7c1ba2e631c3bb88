package app.device

import android.content.Context
import android.os.Build

/**
 * The processor family that the device's preferred ABI names: 1 arm64-v8a, 2 armeabi-v7a,
 * 3 x86_64, 4 x86, 0 anything else. 1 and 3 are the 64-bit families.
 */
object DeviceCategory {
    @JvmStatic
    fun resolve(context: Context): Int = when (Build.SUPPORTED_ABIS.firstOrNull()) {
        "arm64-v8a" -> 1
        "armeabi-v7a" -> 2
        "x86_64" -> 3
        "x86" -> 4
        else -> 0
    }
}
