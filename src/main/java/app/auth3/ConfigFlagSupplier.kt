/*
 * Reads one of two boolean resources from ActionChoiceFragment: kind 0 selects the first, any
 * other value the second.
 */
package app.auth3

internal class ConfigFlagSupplier(private val fragment: ActionChoiceFragment, private val kind: Int) : () -> Boolean {

    override operator fun invoke(): Boolean {
        return when (kind) {
            0 -> fragment.resources.getBoolean(2131034120)
            else -> fragment.resources.getBoolean(2131034121)
        }
    }
}
