/*
 * Takes a Composer as its second argument and returns the result of a_2.c, wrapped in an outer
 * group. It reads an indication with consume; a NodeTouchFeedback gets a null event source, any
 * other indication an EventDispatcher remembered across recompositions. enabled, label, role and
 * onClick pass through unchanged.
 */
package ui.scroll

import androidx.compose.foundation.interaction.MutableInteractionSource as EventDispatcher
import androidx.compose.foundation.interaction.InteractionSource as EventSource
import androidx.compose.runtime.Composer
import app.runtime.ComposerDefaults
import androidx.compose.runtime.ComposerImpl
import app.semantics.Role
import app.ui.CompositionKeyObject
import kotlin.jvm.internal.Lambda

internal class ClickableModifierFactory(
    val enabled: Boolean,
    val label: String?,
    val role: Role?,
    val onClick: () -> Any?
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The third argument is only cast to Number and its value discarded, so a non-number still
        // throws.
        val composer = p2 as Composer
        (p3 as Number).toInt()
        val qualifier = composer as ComposerImpl
        qualifier.startGroup(-756081143)
        val indication = qualifier.consume(androidx.compose.foundation.d_2.a) as TouchFeedback
        val localTracker: EventSource?
        if (indication is NodeTouchFeedback) {
            // Each branch opens its own keyed group so the composer can tell the two paths apart
            // between recompositions.
            qualifier.startGroup(617140216)
            qualifier.endGroup(false)
            localTracker = null
        } else {
            qualifier.startGroup(617248189)
            // Reuse the remembered dispatcher, creating it on first composition
            var cached = qualifier.rememberedValue()
            // ComposerDefaults.empty marks that nothing is remembered yet, so the dispatcher is
            // made once and reused afterwards.
            if (cached === ComposerDefaults.empty) {
                cached = EventDispatcher()
                qualifier.updateRememberedValue(cached)
            }
            localTracker = cached as EventSource
            qualifier.endGroup(false)
        }
        val modifier = androidx.compose.foundation.a_2.c(
            CompositionKeyObject.instance,
            localTracker,
            indication,
            enabled,
            label,
            role,
            onClick
        )
        // Closes the outer group; every startGroup here is paired with an endGroup.
        qualifier.endGroup(false)
        return modifier
    }
}
