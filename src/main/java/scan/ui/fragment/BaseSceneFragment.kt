/*
 * Holds a scene that is created when the fragment attaches, restored from its stored argument on
 * each start, released on each stop and dropped on destroy. updateArgument writes the argument
 * into the fragment's arguments, so the next onStart picks it up. If the fragment is already
 * started, updateArgument also re-applies the argument at once. getResource turns a cue task into
 * an icon, prompt or callback resource by checking the task's type, and resourceFor wraps that
 * resource in the stage's result types. getStateHolder supplies the flag that
 * BaseStageFragment.showScene uses to pick the activity's requested orientation.
 */
package scan.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.callback.Callback
import talnonix.IndexFlag
import app.pool.SceneHolder
import app.scanbox.SceneHost
import app.scanbox.StageHost
import app.tutorial2.AlignerMode
import app.tutorial2.CallbackResource
import app.tutorial2.CallbackResult
import app.tutorial2.ResultBase
import app.tutorial2.ResultBaseTop
import app.tutorial2.CueResource
import app.tutorial2.FlagBase
import app.tutorial2.FlaggedAligner
import app.tutorial2.FlaggedAlignerOff
import app.tutorial2.IconResource
import app.tutorial2.IdleStep
import app.tutorial2.InstructionBase
import app.tutorial2.InstructionStep
import app.tutorial2.PromptResource
import app.tutorial2.ScanFlagSource
import app.tutorial2.ScanHoldBase
import app.tutorial2.ScanHoldStep
import app.tutorial2.ScanIdleStep
import app.tutorial2.ScanPauseStep
import app.tutorial2.ScanReadyStep
import app.tutorial2.ScanReleaseStep
import app.tutorial2.ScanStartStep
import app.tutorial2.ScanStopStep
import app.tutorial2.ScanWaitStep

abstract class BaseSceneFragment<T : Parcelable, U : StageHost, V : SceneHolder> : Fragment(),
    SceneHost {

    /**
     * Set in onAttach and cleared in onDestroy, so updateArgument, onStart and onStop skip the
     * scene whenever it is null.
     */
    var scene: V? = null

    /**
     * Returned by getStateHolder; showScene in BaseStageFragment passes it to
     * applyRequestedOrientation, where its index is compared with the current orientation.
     */
    private val stateHolder = IndexFlag(2, true)

    /**
     * The when branches are tried in order, so a task that matches an earlier type check never
     * reaches a later one. AlignerMode.ON, AlignerMode.OFF and IdleStep.idle are matched by
     * equality rather than by type. A FlagBase task that matches no branch throws
     * NoWhenBranchMatchedException.
     */
    override fun getResource(task: ScanFlagSource): CueResource {
        // Only FlagBase tasks are accepted; anything else throws IllegalStateException.
        if (task !is FlagBase) {
            throw IllegalStateException("${this::class.simpleName} cannot display a ${task::class.simpleName}")
        }
        return when (task) {
            is InstructionStep -> {
                // Recurses to borrow the icon of the following cue. task.target must itself be
                // displayable, or this call throws.
                val icon = (getResource(task.target) as IconResource).icon
                // repeat only picks between the two first values; the icon borrowed from the
                // target is used either way.
                if (task.repeat)
                    IconResource(
                        2131951636, icon
                    )
                else
                    IconResource(2131951637, icon)
            }

            is FlaggedAligner -> {
                PromptResource(if (task.flag) 2131951656 else 2131951659, Callback(2131951657), false)
            }

            is ScanStartStep -> {
                PromptResource(if (task.flag) 2131951695 else 2131951698, Callback(2131951696), false)
            }

            AlignerMode.ON -> PromptResource(2131951656, Callback(2131951657), false)
            AlignerMode.OFF -> PromptResource(2131951695, Callback(2131951696), false)

            is FlaggedAlignerOff -> {
                PromptResource(if (task.flag) 2131951664 else 2131951661, Callback(2131951662), false)
            }

            is InstructionBase -> {
                when (task) {
                    is ScanStopStep -> IconResource(
                        if (task.flag) 2131951630 else 2131951631,
                        2131231347
                    )

                    is ScanWaitStep -> IconResource(
                        if (task.flag) 2131951836 else 2131951837,
                        2131231410
                    )

                    is ScanReadyStep -> IconResource(if (task.flag) 2131951682 else 2131951687, 2131231382)
                    is ScanPauseStep -> IconResource(if (task.flag) 2131951836 else 2131951837, 2131231411)
                    IdleStep.idle -> IconResource(2131951836, 2131231411)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is ScanHoldBase -> {
                when (task) {
                    is ScanHoldStep -> CallbackResource(Callback(2131951645))
                    is ScanReleaseStep -> CallbackResource(Callback(2131951646))
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is ScanIdleStep -> IconResource(2131951862, 2131231360)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The cue as the stage shows it, in the stage's result types: a sound with an icon as a
     * ResultBase (first = sound, second = icon), a video (with its prompt sound as extra data, and
     * whether it repeats) as a CallbackResult.
     */
    open fun resourceFor(result: ScanFlagSource): ResultBaseTop = when (val resource = getResource(result)) {
        is IconResource -> ResultBase(resource.sound, 0, resource.icon)
        is PromptResource -> CallbackResult(resource.video, resource.repeat, resource.sound, 0)
        is CallbackResource -> CallbackResult(resource.video, false, null, 0)
    }

    /**
     * Called from onAttach, so each attach gets the holder returned here.
     */
    abstract fun createScene(): V

    open fun getStateHolder() = stateHolder

    /**
     * The argument goes into the arguments bundle so later starts restore it. If the fragment has
     * reached STARTED, the scene is released and restored right away. Otherwise nothing more
     * happens until onStart restores it.
     */
    fun updateArgument(parcelableArgument: T) {

        arguments = (arguments ?: Bundle()).apply {
            putParcelable(KEY_ARGUMENT, parcelableArgument)
        }

        scene?.let {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                it.releaseResources()
                it.restoreState(parcelableArgument)
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        scene = createScene()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        scene = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Throws IllegalStateException if updateArgument was never called before the first start.
        val argument = arguments?.getParcelable<Parcelable>(KEY_ARGUMENT) ?: error("argument is null")
        scene?.restoreState(argument)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with restoreState in onStart, so each start/stop cycle restores once and releases
        // once.
        scene?.releaseResources()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Null when there is no parent fragment or the parent does not implement StageHost.
     */
    open val parentStage: StageHost? get() = parentFragment as? StageHost

    companion object {

        /**
         * Shared by updateArgument, which writes the argument, and onStart, which reads it.
         */
        const val KEY_ARGUMENT = "com.h43.scanlib.ui.fragment.BaseSceneFragment-Argument"

    }

}
