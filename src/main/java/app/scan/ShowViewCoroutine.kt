/*
 * Waits until the fragment is created, then makes the scene view visible.
 */
package app.scan

import androidx.lifecycle.withCreated

internal suspend fun ArSceneFragment.showViewCoroutine() {
    withCreated(VisibilityAction(this, 1))
}
