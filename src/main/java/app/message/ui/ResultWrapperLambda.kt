/*
 * Runs a wrapped block and reshapes its result by id: casting, copying to a list, clamping,
 * pairing with null, or discarding it.
 */
package app.message.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.collections.EmptyLambda
import androidx.core.math.MathUtils

/**
 * JvmOverloads lets Java callers omit block, which then defaults to EmptyLambda.
 */
class ResultWrapperLambda @JvmOverloads constructor(
    val id: Int,
    val block: () -> Any? = EmptyLambda
) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> block() as ViewModelStoreOwner
            10, 11 -> {
                // Block runs for its side effect; the result is replaced by true.
                block()
                true
            }
            6 -> (block() as Iterable<*>).toList()
            16, 18, 19 -> block() as ViewModelStoreOwner
            20, 21, 22 -> block() as ViewModelStoreOwner
            // Example: 1.7 becomes 1.0 and -0.2 becomes 0.0; a non-Number result throws
            // ClassCastException.
            12 -> MathUtils.clamp((block() as Number).toFloat(), 0.0f, 1.0f)
            1, 2, 3, 4, 5 -> Pair(block(), null)
            24, 25 -> block()
            7, 8, 9 -> {
                val value = block()
                Pair(value, null)
            }
            13 -> {
                val value = block()
                Pair(value, null)
            }
            15 -> {
                val value = block()
                Pair(value, null)
            }
            17, 23 -> {
                val value = block()
                Pair(value, null)
            }
            else -> {
                block()
                Unit
            }
        }
    }
}
