/*
 * Index 0 reads the arguments bundle through BundleArgs; any other index casts the cached argsLazy
 * value to PatientIdentity and pairs it with null for the view-model factory.
 */
package ui.beforeafter

import app.args.BundleArgs
import app.model.PatientIdentity
import kotlin.jvm.internal.Lambda

class ComparisonArgsLambda(
    val fragment: ComparisonFragment,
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
