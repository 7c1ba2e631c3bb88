package app.dispatch2

import app.unit.IntOffset
import kotlin.jvm.internal.Lambda

/**
 * Supplies a zero offset.
 */
class ZeroOffsetSupplier(arity: Int) : Lambda<Any?>(arity), () -> Any? {

    /**
     * Always returns the packed zero offset, which is also the fallback used for placement.
     */
    override fun invoke(): Any? = IntOffset(0L)

    companion object {
        @JvmField
        val INSTANCE = ZeroOffsetSupplier(0)
    }
}
