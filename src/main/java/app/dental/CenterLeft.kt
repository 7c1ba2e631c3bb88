/*
 * Parcelable flag outcome whose display text is its constructor name.
 */
package app.dental

import kotlinx.parcelize.Parcelize

@Parcelize
data class CenterLeft(val name: String) : FalseFlagOutcome() {
    override fun getText() = name
}
