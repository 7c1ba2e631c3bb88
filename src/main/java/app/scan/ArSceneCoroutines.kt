package app.scan

import androidx.lifecycle.withCreated

/*
 * The tracker-view updates that ArSceneFragment launches on its lifecycleScope, each waiting for
 * the fragment to be created (withCreated) as the other scene coroutines do.
 */

/** Before new targets are set: the scene view, added hidden, is shown. */
class PrepareTargetsCoroutine(private val fragment: ArSceneFragment) {
    suspend operator fun invoke() = fragment.showViewCoroutine()
}

/** After new targets are set: the scene view's targets follow the fragment's targets. */
class RefreshCoroutine(private val fragment: ArSceneFragment) {
    suspend operator fun invoke() = fragment.withCreated(VisibilityAction(fragment, 0))
}

/**
 * A locked target: the sight shows and the scene is ready (targets synced); unlocked, the
 * targets are hidden.
 */
class LockStateCoroutine(private val fragment: ArSceneFragment, private val locked: Boolean) {
    suspend operator fun invoke() = fragment.occlusalModeCoroutine(locked)
}

/** While the tracker searches (loading shown), the scene is lit as for the occlusal-up view. */
class SearchingStateCoroutine(private val fragment: ArSceneFragment, private val searching: Boolean) {
    suspend operator fun invoke() = fragment.occlusalLightCoroutine(searching)
}
