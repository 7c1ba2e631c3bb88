/*
 * Writes a PatientIdentity into a Bundle through BundleArgs.put.
 */
package app.message.ui

import android.os.Bundle
import app.args.BundleArgs
import app.model.PatientIdentity

class BundleArgumentsSetter(
    @JvmField val arguments: PatientIdentity,
    @JvmField val kind: Int
) : (Bundle) -> Unit {

    /**
     * Every kind, including values outside 0 to 7, makes the same call, so kind does not change
     * what is written.
     */
    override fun invoke(b: Bundle) { when (kind) {
        0 -> BundleArgs.put(b, arguments)
        1 -> BundleArgs.put(b, arguments)
        2 -> BundleArgs.put(b, arguments)
        3 -> BundleArgs.put(b, arguments)
        4 -> BundleArgs.put(b, arguments)
        5 -> BundleArgs.put(b, arguments)
        6 -> BundleArgs.put(b, arguments)
        7 -> BundleArgs.put(b, arguments)
        else -> BundleArgs.put(b, arguments)
    } }
}
