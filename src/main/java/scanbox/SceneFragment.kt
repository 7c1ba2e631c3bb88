package scanbox

import scan.ui.fragment.BaseSceneFragment

/**
 * Any scene of a stage (photo camera, scan result, capture, upload), as the capture2
 * ScanFlowPresenter holds one before handing it to BaseStageFragment.showScene.
 */
typealias SceneFragment = BaseSceneFragment<*, *, *>
