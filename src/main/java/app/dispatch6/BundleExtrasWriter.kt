package app.dispatch6

import android.os.Bundle

/**
 * Writes and reads the argument id that a screen is started with.
 */
object BundleExtrasWriter {
    const val KEY_ARGUMENT_ID = "com.h43.jalrarix.ARGUMENT_ID"

    @JvmStatic
    fun write(argumentId: Int, bundle: Bundle) = bundle.putInt(KEY_ARGUMENT_ID, argumentId)

    @JvmStatic
    fun argumentId(bundle: Bundle): Int = bundle.getInt(KEY_ARGUMENT_ID)
}
