/*
 * Gives PickerBinder the activity for variant 0, otherwise its logger.
 */
package app.ui3

class ViewModelProvider(
    private val owner: FilePickerActivity,
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> owner
        else -> owner.logger
    }
}
