package app.domain.user

/**
 * A flag telling whether the notice of one app change was shown; type tells the kind of change.
 */
abstract class MigrationFlagModel(val type: Int) {
    abstract val version: String
    abstract val hasBeenShown: Boolean
}
