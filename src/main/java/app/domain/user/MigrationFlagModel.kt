package app.domain.user

/**
 * A notice shown once per account after an update. type is the stored flag type (see
 * Codecs.flagName), version the app version that raised it.
 */
sealed class MigrationFlagModel(val type: Int) {
    abstract val version: String
    abstract val hasBeenShown: Boolean
}
