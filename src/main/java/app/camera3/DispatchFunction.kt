/*
 * Runs the wrapped block and adapts its result by kind. Some kinds discard the result for Unit and
 * some return it as is. Others pair it with null, swap a KodeinAware result for its Kodein, or
 * turn an SSL peer failure into an empty list.
 */
package app.camera3

import javax.net.ssl.SSLPeerUnverifiedException
import com.github.salomonbrys.kodein.KodeinAware

class DispatchFunction(
    private val kind: Int,
    private val block: (() -> Any?)?,
) : () -> Any? {
    /**
     * Only kinds 1 and 7 tolerate a null block; they do nothing and return Unit. Every other kind
     * uses !! and throws NullPointerException when the block is null.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 to 5 and 7 throw the block's result away and return Unit.
            0 -> {
                block!!.invoke()
                Unit
            }
            1 -> {
                block?.invoke()
                Unit
            }
            2, 3, 4, 5 -> {
                block!!.invoke()
                Unit
            }
            // Kinds 6, 9, 13 to 21, 25, 26 and 28 return the block's result unchanged.
            6 -> block!!.invoke()
            7 -> {
                block?.invoke()
                Unit
            }
            8 -> {
                // An unverified peer yields no entries instead of failing
                try {
                    block!!.invoke()
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
            9 -> block!!.invoke()
            10, 11, 12 -> {
                val o = block!!.invoke()
                // Kinds 10 to 12, 22 to 24 and any unlisted kind pair the result with
                // null.
                Pair(o, null)
            }
            13 -> block!!.invoke()
            14, 15 -> block!!.invoke()
            16 -> block!!.invoke()
            17 -> block!!.invoke()
            18 -> block!!.invoke()
            19 -> block!!.invoke()
            20 -> block!!.invoke()
            21 -> block!!.invoke()
            22, 23, 24 -> {
                val o = block!!.invoke()
                Pair(o, null)
            }
            25, 26 -> block!!.invoke()
            27 -> {
                val n = block!!.invoke()
                // Only KodeinAware results are turned into their Kodein; any other result is returned unchanged.
                if (n is KodeinAware) n.kodein else n
            }
            28 -> block!!.invoke()
            else -> {
                val o = block!!.invoke()
                Pair(o, null)
            }
        }
    }
}
