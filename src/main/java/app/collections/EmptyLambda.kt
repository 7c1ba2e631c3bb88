/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.collections

object EmptyLambda : Function0<Unit> {

    override fun invoke() {
        // No-op callback.
    }
}
