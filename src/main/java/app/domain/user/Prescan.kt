/*
 * Migration flag model built with 3, storing a version and whether it has been shown.
 */
package app.domain.user

data class Prescan(override val version: String, override val hasBeenShown: Boolean) :
    MigrationFlagModel(3) {
    override fun hashCode(): Int = hasBeenShown.hashCode() * 31 + version.hashCode()
    override fun toString(): String = "Prescan(hasBeenShown=$hasBeenShown, version=$version)"
}
