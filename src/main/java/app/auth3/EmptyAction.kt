/*
 * A no-op function object for callbacks that must do nothing.
 */
package app.auth3

internal object EmptyAction : () -> Unit {
    override operator fun invoke() {}
}
