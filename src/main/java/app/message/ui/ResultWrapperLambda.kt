package app.message.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.collections.EmptyLambda
import app.util3.MathUtils
import le.i_2
import me.n_2

class ResultWrapperLambda @JvmOverloads constructor(
    val id: Int,
    val block: () -> Any = EmptyLambda
) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> block() as ViewModelStoreOwner
            // Ids 10 and 11 run the block only for its side effect and report true.
            10, 11 -> {
                block()
                true
            }
            6 -> n_2.r0(block() as Iterable<*>)
            16, 18, 19 -> block() as ViewModelStoreOwner
            20, 21, 22 -> block() as ViewModelStoreOwner
            // Clamps to 0..1, so 1.5 becomes 1.0 and -0.2 becomes 0.0; a non-Number result throws.
            12 -> MathUtils.clamp((block() as Number).toFloat(), 0.0f, 1.0f)
            1, 2, 3, 4, 5 -> i_2(block(), null)
            24, 25 -> block()
            7, 8, 9 -> {
                val value = block()
                i_2(value, null)
            }
            13 -> {
                val value = block()
                i_2(value, null)
            }
            15 -> {
                val value = block()
                i_2(value, null)
            }
            17, 23 -> {
                val value = block()
                i_2(value, null)
            }
            else -> {
                // Unlisted ids discard the block's result.
                block()
                Unit
            }
        }
    }
}
