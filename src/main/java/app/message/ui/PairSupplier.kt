/*
 * Calls both suppliers on each invoke, and a missing second supplier gives null.
 */
package app.message.ui

class PairSupplier(
    val first: () -> Any?,
    val second: (() -> Any?)?,
    val id: Int
) : () -> Pair<Any?, Any?> {
    override fun invoke(): Pair<Any?, Any?> {
        return Pair(first(), second?.invoke())
    }
}
