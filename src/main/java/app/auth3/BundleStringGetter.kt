/*
 * Wraps Bundle.getString as a two-argument function, with one shared instance kept in the
 * companion.
 */
package app.auth3

import android.os.Bundle

internal class BundleStringGetter : Function2<Bundle, String, String?> {

    override fun invoke(input: Bundle, input2: String): String? = input.getString(input2)

    companion object {
        val GET_STRING = BundleStringGetter()
    }
}
