/*
 * Returns a new IntOffset(0, 0) on every call, through a shared zero-arity INSTANCE.
 */
package app.dispatch2

import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Lambda

/**
 * Supplies a zero offset.
 */
class ZeroOffsetSupplier(arity: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? = IntOffset(0, 0)

    companion object {
        @JvmField
        val INSTANCE = ZeroOffsetSupplier(0)
    }
}
