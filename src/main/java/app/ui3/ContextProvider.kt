/*
 * Gives PickerBinder a value of the fragment by variant: 0 its context, otherwise its logger.
 */
package app.ui3

class ContextProvider(
    private val fragment: FilePickerFragment,
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> fragment.requireContext()
        else -> fragment.logger
    }
}
