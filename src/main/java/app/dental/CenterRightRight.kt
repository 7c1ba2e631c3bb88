/*
 * Parcelable flag outcome; its text is simply the given name.
 */
package app.dental

import kotlinx.parcelize.Parcelize

@Parcelize
data class CenterRightRight(val name: String) : FalseFlagOutcome() {
    override fun getText() = name
}
