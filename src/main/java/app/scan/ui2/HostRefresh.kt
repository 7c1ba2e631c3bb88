package app.scan.ui2

import scan.ui.fragment.BaseSceneFragment

/**
 * Applies again what the current scene asks of the host (orientation and the sound bar, as
 * showScene does when the scene comes in), so a scene showing or hiding its controls finds the
 * host in its own state.
 */
fun VisualHostFragment.refreshState() {
    val scene = childFragmentManager.findFragmentById(2131428100) as? BaseSceneFragment<*, *, *> ?: return
    applyRequestedOrientation(scene.getStateHolder())
}
