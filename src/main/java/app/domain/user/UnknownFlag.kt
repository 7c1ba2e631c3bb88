/*
 * Migration flag model built with 1, keeping a version string and whether it has been shown.
 */
package app.domain.user

data class UnknownFlag(override val version: String, override val hasBeenShown: Boolean) :
    MigrationFlagModel(1) {
    override fun hashCode(): Int = hasBeenShown.hashCode() * 31 + version.hashCode()
    override fun toString(): String = "UnknownFlag(hasBeenShown=$hasBeenShown, version=$version)"
}
