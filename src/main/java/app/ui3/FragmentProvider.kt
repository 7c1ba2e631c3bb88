/*
 * Supplies ScreenFragment values by variant: 0 reads argumentId from the required arguments Bundle
 * or throws IllegalArgumentException, 1 the inflater, 2 the fragment's cached argumentId,
 * otherwise the logger.
 */
package app.ui3

import app.dispatch6.BundleExtrasWriter

class FragmentProvider(
    private val fragment: ScreenFragment,
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> (
            fragment.arguments
                ?: throw IllegalArgumentException(
                    "${fragment.javaClass.simpleName} created without the " +
                        "required arguments Bundle.",
                )
            ).run(BundleExtrasWriter::argumentId)
        1 -> fragment.layoutInflater
        2 -> fragment.argumentId
        else -> fragment.logger
    }
}
