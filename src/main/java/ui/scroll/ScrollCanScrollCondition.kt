/*
 * Kind 0 reports whether scrollState has moved past its start; any other kind whether it is still
 * below maxValue.
 */
package ui.scroll

import androidx.compose.foundation.ScrollState
import kotlin.jvm.internal.Lambda

internal class ScrollCanScrollCondition(
    val scrollState: ScrollState,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> (scrollState.value > 0)
            else -> (scrollState.value < scrollState.maxValue)
        }
    }
}
