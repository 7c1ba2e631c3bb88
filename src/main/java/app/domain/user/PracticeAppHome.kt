/*
 * Migration flag model built with 4, holding a version and a shown flag. Its hash combines
 * hasBeenShown first, then version.
 */
package app.domain.user

data class PracticeAppHome(
    override val version: String,
    override val hasBeenShown: Boolean,
) : MigrationFlagModel(4) {
    override fun hashCode(): Int = hasBeenShown.hashCode() * 31 + version.hashCode()
    override fun toString(): String = "PracticeAppHome(hasBeenShown=$hasBeenShown, version=$version)"
}
