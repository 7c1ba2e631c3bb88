package app.camera2

import app.scanbox.ScanStage
import app.stage.StageView
import scan.ui.fragment.BaseStageFragment
import scene.cue.InstructionSceneViewModel

/** The stage the review pager runs in (its parent fragment), or null outside one. */
internal fun PagerFragment.getParentStage(): ScanStage? = parentFragment as? ScanStage

/** The scene of a video scene page. */
internal val VideoSceneFragment.viewModel: InstructionSceneViewModel?
    get() = scene

/** The page a scene drives, as a video scene page sees it. */
internal val InstructionSceneViewModel.view: StageView
    get() = host as StageView

/** Runs [action] after what the stage's main thread has queued already. */
internal fun BaseStageFragment<*, *>.enqueue(action: () -> Unit) {
    requireView().post(action)
}
