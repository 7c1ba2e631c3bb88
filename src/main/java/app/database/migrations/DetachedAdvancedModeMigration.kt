package app.database.migrations

import app.model.Patient
import view2.ContextModule

/**
 * Kinds of the merged AdvancedModeMigration lambda that no code constructs, moved out of it
 * unchanged (left out of the build: they cast to classes and members in no file).
 */
class DetachedAdvancedModeMigration(private val value: Boolean, private val id: Int) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (this.id) {
            // Returns a modified copy; the given Patient is not changed.
            2 -> return (p1 as Patient).copy(isEnabled = this.value)
            5 -> {
                (p1 as ContextModule).setEnabled(this.value)
                return Unit
            }
            6 -> {
                (p1 as ContextModule).setVisible(this.value)
                return Unit
            }
            else -> throw IllegalArgumentException("No kind $id")
        }
    }
}
