/*
 * Migration flag model built with 2, holding a version string and whether it has been shown.
 */
package app.domain.user

data class Journal(override val version: String, override val hasBeenShown: Boolean)
    : MigrationFlagModel(2) {
    override fun hashCode(): Int = hasBeenShown.hashCode() * 31 + version.hashCode()
    override fun toString(): String = "Journal(hasBeenShown=$hasBeenShown, version=$version)"
}
