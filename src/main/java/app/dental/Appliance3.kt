package app.dental

import kotlinx.parcelize.Parcelize

@Parcelize
data class Appliance2(val name: String) : OptionalFlagState(true) {
    override val text get() = name

    /**
     * Prints "Appliance", not Appliance2; only this state passes true.
     */
    override fun toString(): String = "Appliance(name=$name)"
}
