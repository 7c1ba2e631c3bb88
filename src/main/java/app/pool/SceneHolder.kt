package app.pool

import android.os.Parcelable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Kind 12 of the merged [ValueHolder], moved into a class of its own: the base of a scene (the
 * state behind a scene fragment) with its coroutine scope. The int form (kind 12) runs on the main
 * dispatcher; restoreState takes the scene's argument on each start, releaseResources cancels the
 * scope's jobs on each stop.
 */
abstract class SceneHolder(context: CoroutineContext) {

    @JvmField
    val value: CoroutineScope = CoroutineScope(context)

    /** Kind 12: a scope on the main dispatcher. */
    constructor(kind: Int) : this(Dispatchers.Main)

    abstract fun restoreState(parcelable: Parcelable)

    open fun releaseResources() {
        value.cancel(null)
    }
}
