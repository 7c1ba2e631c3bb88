/*
 * Saves a ScrollState as its current value, ignoring the first argument.
 */
package ui.scroll

import androidx.compose.foundation.ScrollState
import kotlin.jvm.internal.Lambda

internal object ScrollStateSaver : Lambda<Any>(2), (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return (p2 as ScrollState).value
    }
}
