package app.scanbox

import app.scanmodel.ScenePresenter
import app.tutorial2.ScanListener

/**
 * The stage a scene page runs in, as the page reaches it: where the scene sends its analytics
 * events and who hears when the scene is done.
 */
interface ScanStage : StageHost {
    fun analytics(): ScenePresenter?

    fun sceneListener(): SceneListener?

    /** The stage's scan listener (its presenter), handed to the scenes that report errors. */
    fun getScanConfig(): ScanListener?
}
