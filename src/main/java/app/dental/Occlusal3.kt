/*
 * Parcelable state passing false to OptionalFlagState; prints as Occlusal, not Occlusal3.
 */
package app.dental

import kotlinx.parcelize.Parcelize

@Parcelize
data class Occlusal3(val name: String) : OptionalFlagState(false) {
    override fun getText() = name

    override fun toString(): String = "Occlusal(name=$name)"
}
