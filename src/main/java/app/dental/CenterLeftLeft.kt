/*
 * Parcelable flag outcome; getText returns the name it was built with.
 */
package app.dental

import kotlinx.parcelize.Parcelize

@Parcelize
data class CenterLeftLeft(val name: String) : FalseFlagOutcome() {
    override fun getText() = name
}
