/*
 * A shared no-argument function that does nothing and returns Unit on every call.
 */
package app.callbacks

object UnitFunction : () -> Any {
    override fun invoke(): Any = Unit
}
