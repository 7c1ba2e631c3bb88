package sizes

import kotlin.jvm.internal.Lambda
import kotlin.random.Random

/**
 * A lambda returning a random int from 65536 up to Int.MAX_VALUE.
 */
class MaxTextureSizeLambda(arity: Int) : Lambda<Int>(arity), () -> Int {
    override fun invoke(): Int {
        // nextInt gives 0..2147418111; adding 65536 spans 65536..2147483647 with no overflow.
        return Random.nextInt(2147418112) + 65536
    }

    companion object {
        @JvmField
        val INSTANCE = MaxTextureSizeLambda(0)
    }
}
