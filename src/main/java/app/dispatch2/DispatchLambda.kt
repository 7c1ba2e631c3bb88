/*
 * A zero-argument function object whose caseId picks one of several unrelated actions over four
 * untyped slots. Each case casts the slots to the types it needs, so a slot of the wrong type
 * fails with ClassCastException when it is cast. Depending on the case it refreshes a view and
 * offers an event, combines looked-up targets, or moves a sheet between anchors. Other cases
 * forward arguments to a delegate, start a fragment transition or retarget an animation. Cases 0
 * to 2 return a value; the rest return Unit.
 */
package app.dispatch2

import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.m_2
import androidx.compose.animation.core.Animatable
import app.animation.AnimateLambda
import app.animation.AnimationStateHolder
import app.animation.Spec
import app.base.DispatchSource
import app.channel.MutableEventFlow
import coroutines.CoroutineLauncher
import app.coroutine2.CoroutineScope
import app.dispatch4.DispatchOwner
import app.flow.AnimationHolder
import app.flow.ExpandState
import app.flow.PartialState
import app.flow.SheetController
import app.flow.SheetPosition
import app.flow.ShowState
import app.flow.UpdateDelegate
import app.layout.Marker
import app.multiplex.MultiTaskLibraryLambda
import app.resolve.ResultSource
import app.session.SessionOwner
import app.state.ReadableState
import app.target.DispatchTarget
import app.textfield.InputTypes
import app.textfield.TextFieldState
import app.ui.common.ActionLambda
import app.ui3.Refreshable
import app.window.Parameters
import app.window.WindowHolder
import kotlin.jvm.internal.x_2

/**
 * The slots have no fixed meaning; callers must fill them in the order that the chosen case casts
 * them.
 */
class DispatchLambda(val first: Any?, val second: Any?, val third: Any?,
                     val fourth: Any?, val caseId: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
              // The second slot is refreshed only when the first is not ready; the input-type
              // check below runs either way.
              if  ( !(first as ViewHolderState).isReady() )  {
                  (second as Refreshable).refresh()
              }
                val u_ = (third as TextFieldState)
                // The event is offered only when the input type matches neither 7 nor 8; a null
                // flow means nothing is offered.
                if (!InputTypes.matches(u_.inputType, 7) && !InputTypes.matches(u_.inputType, 8)) {
                    val flow = (fourth as SessionOwner).eventFlow()
                    if (flow != null) {
                        (flow as MutableEventFlow).offer(Unit)
                    }
                }
                // Case 0 returns true whichever branches ran.
                return true
            }
            1 -> {
                val source = (second as ResultSource)
                // The third slot is resolved through the source, and the result is combined with
                // the first and fourth slots.
                val v3 = source.lookup(third as DispatchTarget?)
                val u = fourth as DispatchTarget?
                return DispatchOwner.combine(first as DispatchSource?, v3, u)
            }

            2 -> {
                val s = first as SheetController
                // Reads the sheet's current anchor from its draggable state; null leads to the
                // else branch.
                val s1 = (s.draggable.currentValueState as ReadableState).getValue() as SheetPosition?
                // With a partial anchor present, an expanded sheet goes back to it instead of closing.
                if (s1 == SheetPosition.Expanded && s.draggable.anchors().positions.containsKey(SheetPosition.PartiallyExpanded)) {
                    // Two coroutines are launched in the same scope, one animating the third
                    // slot's Animatable and one acting on the sheet; neither is awaited.
                    CoroutineLauncher.launch(second as CoroutineScope, null, 0, ExpandState(third as Animatable?, null), 3)
                    CoroutineLauncher.launch(second as CoroutineScope, null, 0, ShowState(s, null), 3)


                }
                else {
                    // Otherwise PartialState runs on the sheet, and the fourth slot's callback is
                    // wrapped in ActionLambda and attached to that job's completion.
                    val job = CoroutineLauncher.launch(second as CoroutineScope, null, 0, PartialState(s, null), 3)
                    job.onCompletion(ActionLambda(2, fourth as (() -> Any?)?))
                }
                return Unit
            }
            // Cases 3 and 4 only pass the other three slots to the first slot's method.
            3 -> {
               (first as UpdateDelegate)
                    .applyUpdate(second as (() -> Any?)?, third as AnimationHolder?, fourth as Marker?)
                return Unit
            }
            4 -> {
                (first as WindowHolder)
                        .updateWindow(second as (() -> Any?)?, third as Parameters?, fourth as Marker?)

                return Unit
            }

            5 -> {
                val t = first as m_2



                val f = t.f
                val v = second as ViewGroup
                val c = third

                // The result is stored on t before the null check, so a failed start is both
                // recorded and raised.
                t.q = f.i(v, c)
                val started = t.q
                if (started == null) {
                    throw IllegalStateException(("Unable to start transition $c for container $v."  ) as String ) }

                // The MultiTaskLibraryLambda built for this container is stored into the fourth
                // slot.
                val task = MultiTaskLibraryLambda(t, 27, v)
                ( fourth as x_2).X = task
                // Logs only when the FragmentManager tag is loggable at level 2, which is
                // Log.VERBOSE.
                if(Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Started executing operations from " + t.d + " to " + t.e)
                }
                return Unit
            }

            else -> {
                val u  = second as AnimationStateHolder


                // Restarts only when the start or target value differs by equals; for example,
                // first=0f and third=1f against stored 0f and 1f change nothing.
                if (first != u.initialValue || third != u.targetValue) {


                    u.initialValue = first
                    val l = first
                    u.targetValue = third
                    // The new AnimateLambda uses the fourth slot's spec, the holder's converter
                    // and the new start and target.
                    u.animation = AnimateLambda(fourth as Spec?, u.converter, l, u.targetValue, null)
                    // Marks the state as running and restarted but not completed, so the holder
                    // treats this as a fresh animation.
                    u.state.running.setValue(true)
                    u.completed = false
                    u.restarted = true
                }
                return Unit

            }
        }
    }
}
