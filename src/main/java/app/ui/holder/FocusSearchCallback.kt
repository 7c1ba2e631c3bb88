/*
 * A function-reference object whose kind picks one of three actions. Kind 0 asks the SlotPolicy
 * receiver whether a slot's date is bookable. Kind 1 hands a callback to the compose view's G1_3
 * through b only when j returns false for it. Any other kind runs a focus search in the given
 * direction and returns whether focus moved.
 */
package app.ui.holder

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import app.appointment.model.AppointmentSlot
import f1.T_2

class FocusSearchCallback(
    arity: Int,
    receiver: Any?,
    javaClass: Class<*>,
    method: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.j_2(arity, flags, javaClass, receiver, method, signature), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (receiver as SlotPolicy).isDateBookable(p1 as AppointmentSlot)

            1 -> {
                val listener = p1 as () -> Any?
                val listeners = (receiver as AndroidComposeView).G1_3
                if (!listeners.j(listener)) {
                    listeners.b(listener)
                }
                Unit
            }

            else -> {
                val direction = (p1 as d1.b_2).a
                val view = receiver as AndroidComposeView
                var handled = false
                // Directions that match 7 or 8 through d1.b_2.a skip the search and return false.
                if (!d1.b_2.a(direction, 7) && !d1.b_2.a(direction, 8)) {
                    val androidDirection = (d1.e_2.I(direction)
                        ?: throw IllegalStateException("Invalid focus direction")).toInt()
                    val focusedRect: Rect? = view.w()?.let { T_2.E(it) }
                    val focusFinder = FocusFinder.getInstance()
                    // Without a focused rectangle, the search starts from the currently focused
                    // child. Otherwise it starts from that rectangle.
                    val nextView: View? = if (focusedRect == null) {
                        focusFinder.findNextFocus(view, view.findFocus(), androidDirection)
                    } else {
                        focusFinder.findNextFocusFromRect(view, focusedRect, androidDirection)
                    }
                    if (nextView != null) {
                        // The result is true only when a next view exists and D returns true for
                        // it.
                        handled = d1.e_2.D(nextView, androidDirection, focusedRect)
                    }
                }
                handled
            }
        }
    }
}
