package app.scan

import android.view.View

/**
 * Mode 0 syncs the scene view's targets; any other mode makes the scene view visible.
 */
public class VisibilityAction(
    public val fragment: ArSceneFragment,
    public val mode: Int,
) : () -> Unit {
    /**
     * Reads sceneView at call time, and does nothing in either mode while it is null.
     */
    override operator fun invoke() {
        when (mode) {
            0 -> {
                val sv = fragment.sceneView
                if (sv != null) {
                    // Mode 0 passes the fragment's current targets.
                    ArSceneFragment.syncTargets(fragment, sv, fragment.targets)
                }
            }
            else -> {
                val sv = fragment.sceneView
                if (sv != null) {
                    sv.setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
