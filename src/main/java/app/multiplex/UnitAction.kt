/*
 * A shared callback that does nothing, used as the force-go dialog's cancel action.
 */
package app.multiplex

object UnitAction : () -> Unit {
        override fun invoke() = Unit
    }
