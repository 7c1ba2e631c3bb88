/*
 * Also reads an Int from a Bundle by key via getInt.
 */
package app.tooth.support

import android.os.Bundle

object BundleIntGetterNamed : (Bundle, String) -> Int {
    override fun invoke(bundle: Bundle, key: String): Int = bundle.getInt(key)
}
