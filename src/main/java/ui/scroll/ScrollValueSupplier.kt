/*
 * Returns the host state's current value for kind 0, or its maxValue for any other kind, as a
 * Float.
 */
package ui.scroll

import kotlin.jvm.internal.Lambda

internal class ScrollValueSupplier(
    val scrollState: ScrollHost,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> scrollState.state.value().toFloat()
            else -> scrollState.state.maxValue().toFloat()
        }
    }
}
