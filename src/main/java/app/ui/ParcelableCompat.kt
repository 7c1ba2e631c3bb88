package app.ui

import android.os.Bundle
import androidx.core.os.BundleCompat

/**
 * ComposeViewUtils' bundle helper for the callers outside Compose (ComposeViewUtils.kt itself is a
 * second copy of library code and stays out of the build): a typed parcelable read, null when the
 * key is absent or holds another class.
 */
object ComposeViewUtils {
    @JvmStatic
    fun <T> getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)
}
