package util

import android.content.res.Resources

/**
 * Video lookup for the tutorial and scan screens: each video is declared as a typed array whose
 * first item is the raw resource to play.
 */
object ResourceHelper {

    /** The raw resource id held by the array [arrayId], or 0 when the array holds none. */
    @JvmStatic
    fun resolveResourceId(resources: Resources, arrayId: Int): Int {
        val array = resources.obtainTypedArray(arrayId)
        try {
            return array.getResourceId(0, 0)
        } finally {
            array.recycle()
        }
    }
}
