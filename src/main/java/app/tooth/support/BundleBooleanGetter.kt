/*
 * Reads a Boolean from a Bundle by key, as a function object.
 */
package app.tooth.support

import android.os.Bundle

object BundleBooleanGetter : (Bundle, String) -> Boolean {
    override fun invoke(bundle: Bundle, key: String): Boolean = bundle.getBoolean(key)
}
