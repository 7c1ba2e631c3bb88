package app.dental

import kotlinx.parcelize.Parcelize

@Parcelize
data class Appliance3(val name: String) : OptionalFlagState(true) {
    override fun getText() = name

    /**
     * Prints "Appliance", not Appliance3; only this state passes true.
     */
    override fun toString(): String = "Appliance(name=$name)"
}
