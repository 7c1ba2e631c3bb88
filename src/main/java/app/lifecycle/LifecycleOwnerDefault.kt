/*
 * A () -> LifecycleOwner that always throws IllegalStateException; a shared instance sits in the
 * companion.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner

class LifecycleOwnerDefault : () -> LifecycleOwner {
    override fun invoke(): LifecycleOwner =
        error("CompositionLocal LocalLifecycleOwner not present")

    companion object {
        val instance = LifecycleOwnerDefault()
    }
}
