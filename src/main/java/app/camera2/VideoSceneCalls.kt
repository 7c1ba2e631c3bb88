package app.camera2

import app.tutorial2.GuideParcelable
import app.tutorial2.ScanListener
import scan.ui.fragment.BaseStageFragment

/*
 * The calls VideoSceneFragment makes on its parent stage under the names it uses.
 */

/**
 * Shows or hides the stage's controls with a View visibility: BaseStageFragment.onStatusChanged,
 * which ScannerHostFragment applies to its sound bar.
 */
fun BaseStageFragment<out GuideParcelable, out ScanListener>.setControlsVisibility(visibility: Int) =
    onStatusChanged(visibility)
