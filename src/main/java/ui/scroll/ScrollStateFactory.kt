/*
 * Each call creates a new ScrollState at initialPosition.
 */
package ui.scroll

import androidx.compose.foundation.ScrollState
import kotlin.jvm.internal.Lambda

internal class ScrollStateFactory(val initialPosition: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return ScrollState(initialPosition)
    }
}
