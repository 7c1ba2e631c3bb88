/*
 * No-op callbacks: invoke returns Unit for every kind, so the three shared instances differ only
 * in kind.
 */
package app.settings

import kotlin.jvm.internal.Lambda

class EmptyAction(arity: Int, val kind: Int) : Lambda<Unit>(arity), () -> Unit { override fun invoke() = when (kind) {
    0 -> Unit
    1 -> Unit
    else -> Unit
}
 companion object {
    @JvmField val FIRST = EmptyAction(0, 0)
    @JvmField val SECOND = EmptyAction(0, 1)
    @JvmField val THIRD = EmptyAction(0, 2)
} }
