/*
 * A single shared callback that does nothing when invoked.
 */
package app.viewmodel

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
