package app.camera2

import scan.ui.fragment.BaseStageFragment

/*
 * The calls VideoSceneFragment makes on its parent stage under the names it uses.
 */

/**
 * Shows or hides the stage's controls with a View visibility: BaseStageFragment.onStatusChanged,
 * which ScannerHostFragment applies to its sound bar.
 */
fun BaseStageFragment<*, *>.setControlsVisibility(visibility: Int) = onStatusChanged(visibility)
