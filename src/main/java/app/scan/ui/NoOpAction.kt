/*
 * A shared Function0 that does nothing, used where a dialog button needs an action.
 */
package app.scan.ui

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
