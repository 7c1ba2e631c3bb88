/*
 * Same two cases for BeforeAfterFragment: index 0 parses its arguments with BundleArgs, any other
 * index returns its cached PatientIdentity paired with null.
 */
package ui.beforeafter

import app.args.BundleArgs
import app.model.PatientIdentity
import kotlin.jvm.internal.Lambda

class FragmentArgsLambda(
    val fragment: BeforeAfterFragment,
    val index: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (this.index) {
            0 -> BundleArgs.get(this.fragment.requireArguments())
            else -> {
                val owner = fragment.argsLazy.value as PatientIdentity
                Pair(owner, null)
            }
        }
    }
}
