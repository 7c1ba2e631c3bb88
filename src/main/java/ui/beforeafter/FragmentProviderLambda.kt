/*
 * For BeforeAfterFragment2, index 0 parses its arguments with BundleArgs, index 1 builds a new
 * looping ClientStreamImpl2 on the fragment's context on each call, and any other index pairs the
 * cached owner PatientIdentity with null.
 */
package ui.beforeafter

import app.args.BundleArgs
import app.model.PatientIdentity
import app.player2.MasterPlaylistPlayer as ClientStreamImpl2
import kotlin.jvm.internal.Lambda

class FragmentProviderLambda(
    val fragment: BeforeAfterFragment2,
    val index: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (this.index) {
            0 -> BundleArgs.get(this.fragment.requireArguments())
            1 -> ClientStreamImpl2(12, this.fragment.requireContext(), true).let {
                it.loop = true
                it
            }
            else -> {
                val owner = fragment.owner.value as PatientIdentity
                Pair(owner, null)
            }
        }
    }
}
