package app.scanbox

/** Hears from a scene page: the scene is done, or its user asked for its action. */
interface SceneListener {
    fun onSceneCompleted()

    fun onSceneAction()
}
