/*
 * Parcelable flag outcome that reports its stored name as text.
 */
package app.dental

import kotlinx.parcelize.Parcelize

@Parcelize
data class CenterRight(val name: String) : FalseFlagOutcome() {
    override fun getText() = name
}
