/*
 * A no-argument function object that does nothing and returns Unit.
 */
package app.tooth.support

object UnitSupplier : () -> Unit {
    override fun invoke() = Unit
}
