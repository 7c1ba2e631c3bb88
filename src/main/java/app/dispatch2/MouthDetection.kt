/*
 * A zero-argument function object that holds up to three values and runs the action that caseId
 * selects. Three constructors fix caseId at 1, 3 or 5, and the four-argument one takes it from the
 * caller. Each case casts target and extra to its own types. The actions cover a readiness-checked
 * tap, point detection, a state reset with a callback, container setup, wiring an attachment click
 * and showing a view.
 */
package app.dispatch2

import app.action.InitAction
import app.analyzer.Detector
import app.analyzer.FrameAnalyzer
import app.analyzer.PointsDetector
import app.attachment.AttachmentClickListener
import app.attachment.send.AttachmentDetailFragment
import app.callback.CallbackImpl
import app.config.BuilderInit
import app.declaration.ContainingDeclaration
import app.di2.KodeinAwareImpl
import app.di2.KodeinContainer
import app.flow.FlowState
import app.holder.ViewHolder
import app.kinds.DetectionKind
import app.settings.KodeinConfig
import app.state.StateHolder
import app.ui3.Refreshable
import app.util.KodeinContext
import com.github.salomonbrys.kodein.f_2
import com.github.salomonbrys.kodein.Kodein as i_2

// caseId picks the action that invoke() runs.
class MouthDetection : () -> Any? {
    /**
     * Fixed at construction; 5 and any value outside 0 to 4 go to the last branch.
     */
    val caseId: Int
    val target: Any?
    val flag: Boolean
    val extra: Any?

    constructor(detector: Detector, flag: Boolean, range: DetectionKind?) {
        caseId = 1
        target = detector
        this.flag = flag
        extra = range
    }

    /**
     * Here caseId comes from the caller, which is how cases 0, 2 and 4 are reached, as
     * NodeConfigurer does with 0.
     */
    constructor(o1: Any?, o2: Any?, flag: Boolean, i: Int) {
        caseId = i
        target = o1
        this.flag = flag
        this.extra = o2
    }

    constructor(flag: Boolean, c: BuilderInit?) {
        caseId = 3
        target = i_2.U
        this.flag = flag
        extra = c
    }

    constructor(flag: Boolean, d: ViewHolder?, s: String?) {
        caseId = 5
        this.flag = flag
        target = d
        extra = s
    }

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val z1 = !flag
                val holder = target as ViewHolderState

                // When not ready, only the refresh runs; when ready, the callback runs only if
                // flag is false, and a null callback is skipped.
                if (!holder.isReady()) {
                    (extra as Refreshable).refresh()
                }
                else if (z1) {
                    val c = (target as ViewHolderState).callback
                    if (c != null) (c as CallbackImpl).run()
                }
                return true
            }
            1 -> {
                val detector = target as Detector
                val t0 = extra as DetectionKind?
                val v = detector.resolve((detector.owner.declaration as ContainingDeclaration?))
                return (if (v != null) {
                    val a = detector.owner
                    val p = ((a.frameAnalyzer as FrameAnalyzer).pointsDetector as PointsDetector)
                    // flag selects detectAll over detect; either result is copied into a new list.
                    if (flag) {
                        val pts = p.detectAll(v, t0)
                        (pts as Iterable<*>).toList()
                    }
                    else {
                        val pt = p.detect(v, t0)
                        (pt as Iterable<*>).toList()
                    }
                } else null)
                    ?: emptyList<Any?>()
            }
            // Resets the holder to a new FlowState, then calls extra with the negated flag, so
            // flag=true passes false.
            2 -> {
                (target as StateHolder).setValue(FlowState())
                val b = !flag

                val c = (extra as (Any?) -> Any?)
                c(b)
                return Unit
            }
            3 -> {
                // Builds a context, a config carrying flag, two empty lists and the callback, then
                // wraps a container in KodeinAwareImpl.
                val g = KodeinContext(17)
                val d = KodeinConfig(true, flag, g)
                val list = mutableListOf<Any?>()
                val list1 = mutableListOf<Any?>()
                val t0 = extra as (Any?) -> Any?
                val f = f_2(d, list, list1, t0)
                val f0 = KodeinContainer(g, null)

                val d0 = KodeinAwareImpl(f0)
                // InitAction is invoked with the wrapper before the wrapper is returned.
                InitAction(d0, 10, f).invoke()
                return d0
            }
            4 -> {
                val s = target as AttachmentDetailFragment
                // The placeholder is hidden first; a null binding or itemView skips setting the
                // click listener.
                AttachmentDetailFragment.hidePlaceholder(s)
                s.binding.let {
                    it?.itemView?.setOnClickListener(AttachmentClickListener(s, extra as String?, flag))
                }
                return Unit
            }
            else -> {
                // Nothing happens when flag is false.
                if (flag) (target as ViewHolder).view.show(extra as String?)
                return Unit
            }
        }
    }

}
