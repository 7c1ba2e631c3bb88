/*
 * Reads one of two boolean resources from WelcomeFragment: generation 0 selects the first, any
 * other value the second.
 */
package app.auth3

internal class BuildFlagSupplier(private val fragment: WelcomeFragment, private val generation: Int) : () -> Boolean {

    override operator fun invoke(): Boolean {
        return when (generation) {
            0 -> fragment.resources.getBoolean(2131034118)
            else -> fragment.resources.getBoolean(2131034119)
        }
    }
}
