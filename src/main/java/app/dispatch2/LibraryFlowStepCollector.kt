/*
 * A flow collector whose kind, fixed at construction, decides how each emitted value is handled,
 * with receiver and delegate as the state it reads and writes. Several kinds keep interactions in
 * a list held by the receiver: they add on a start event, remove the matching start on its end
 * event, and derive a result from whatever is still in the list. Other kinds hand values to
 * coroutines launched in, or switched to, a context taken from their arguments. An unknown kind
 * ignores the value, since the when has no else branch.
 */
package app.dispatch2

import android.os.Build
import android.util.Log
import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleNode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Library code that R8 merged into FlowStepCollector, moved out of it unchanged: Compose
 * interaction, ripple and focus collectors, WorkManager constraint tracking, paging and
 * kotlinx.coroutines' StartedLazily (obfuscated library names). The app's steps stay in
 * FlowStepCollector.
 */
class LibraryFlowStepCollector(
    val receiver: Any?,
    val kind: Int,
    val delegate: Any?,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as Interaction
                val w = receiver as MutableObjectList<Interaction>
                // Each end event removes the start event it carries, so the list holds only
                // interactions that are still active; an end whose start was never seen removes
                // nothing.
                when (event) {
                    is HoverInteraction.Enter, is FocusInteraction.Focus, is PressInteraction.Press -> w.add(event)
                    is HoverInteraction.Exit -> w.remove(event.enter)
                    is FocusInteraction.Unfocus -> w.remove(event.focus)
                    is PressInteraction.Release -> w.remove(event.press)
                    is PressInteraction.Cancel -> w.remove(event.press)
                }
                // Bit flags: 1 focused, 2 hovered, 4 pressed
                var flags = 0
                // The flags are rebuilt from the whole list on every event. A control that is
                // focused and pressed gives 1 or 4 = 5, and releasing the press brings the value
                // back to 1 before it is passed to the delegate.
                w.forEach { interaction ->
                    when (interaction) {
                        is HoverInteraction.Enter -> flags = flags or 2
                        is FocusInteraction.Focus -> flags = flags or 1
                        is PressInteraction.Press -> flags = flags or 4
                    }
                }
                (delegate as A0.y0_2).a.i(flags)
            }

            1 -> {
                val changed = value as e1.c_2
                val locs = receiver as k0.d_2
                val current = locs.d() as e1.c_2
                val nextList = changed.a
                val prevList = current.a
                // Animate when both positions are specified and differ on that axis, otherwise snap.
                if (v4.h_2.d(prevList) && v4.h_2.d(nextList) && e1.c_2.e(prevList) != e1.c_2.e(nextList)) {
                    (delegate as CoroutineScope).launch(
                        block = E0.C_2(locs, nextList, null) as suspend CoroutineScope.() -> Unit)
                } else {
                    locs.e(e1.c_2(nextList))
                }
            }

            // On a press, a container is created from the receiver the first time and cached on
            // it, and the host view obtained from that container is stored. Releases and cancels
            // act only on the stored view, if there is one. Every other interaction goes to a
            // separate handler together with the delegate scope.
            2 -> {
                val event = value as Interaction
                val state = receiver as I0.u_2
                if (event is PressInteraction.Press) {
                    val a = state as I0.a_2
                    var container = a.y0
                    if (container == null) {
                        container = I0.A_2.a(a.x0)
                        a.y0 = container
                    }
                    val hostView = container.a(a)
                    hostView.b(event, a.t0, a.B0, a.C0, (a.v0.value as f1.v_2).a, (a.w0.value as I0.h_2).d, a.D0)
                    a.z0.value = hostView
                } else if (event is PressInteraction.Release) {
                    ((state as I0.a_2).z0.value as I0.t_2?)?.d()
                } else if (event is PressInteraction.Cancel) {
                    ((state as I0.a_2).z0.value as I0.t_2?)?.d()
                } else {
                    (state.Z as I0.D_2).i(event, delegate as CoroutineScope)
                }
            }

            3 -> {
                val event = value as Interaction
                val node = receiver as RippleNode
                if (event is PressInteraction) {
                    // Press interactions are handled at once when the node's flag is set and are
                    // otherwise queued in its list; other interactions go to a layer that is
                    // created and stored on first use.
                    if (node.K0) node.P0(event) else node.L0.add(event)
                } else {
                    var layer = node.H0
                    if (layer == null) {
                        layer = I0.D_2(node.G0, node.E0)
                        x1.f_2.m(node)
                        node.H0 = layer
                    }
                    layer.i(event, delegate as CoroutineScope)
                }
            }

            4 -> {
                val c = value as J4.c_2
                val p = receiver as J4.e_2
                // The receiver handles the value together with the delegate.
                p.b(delegate as N4.o_2, c)
            }

            15 -> onSubscriptionCount((value as Number).toInt())

            17 -> {
                val z = value as b4.z
                b4.t0_2.b(receiver as b4.t0_2, delegate as app.transform.I_2, z)
            }

            18 -> {
                val t = value as app.transform.T_2
                // Level 2 is Log.VERBOSE, so each collected value is logged only when verbose
                // logging is enabled for the Paging tag.
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Collected $t", null)
                }
                val b = receiver as c4.b_2
                // The value is then handled in the receiver's context, and this collector stays
                // suspended until that block finishes.
                withContext(b.a, app.transform.J0_2(t, b, delegate as app.transform.E0_2, null) as suspend CoroutineScope.() -> Any?)
            }

            28 -> {
                val event = value as Interaction
                val list = receiver as MutableList<Any?>
                if (event is FocusInteraction.Focus) list.add(event)
                else if (event is FocusInteraction.Unfocus) list.remove(event.focus)
                val a0 = delegate as M0.a0_2
                // The delegate is true while at least one focus is outstanding; a Focus followed
                // by an Unfocus of the same focus empties the list and sets it to false.
                a0.value = !list.isEmpty()
            }
        }
    }

    /** Emits [SharingCommand.START] the first time the subscriber count becomes positive. */
    @Suppress("UNCHECKED_CAST")
    suspend fun onSubscriptionCount(count: Int) {
        // Counts of zero or below do nothing. The first positive count sets the flag before
        // emitting, and the flag is never reset, so later positive counts emit nothing, even after
        // the count falls to zero and rises again.
        if (count > 0) {
            val started = receiver as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (delegate as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
