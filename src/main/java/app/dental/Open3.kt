package app.dental

import kotlinx.parcelize.Parcelize

@Parcelize
data class Open2(val name: String) : OptionalFlagState(false) {
    override val text get() = name

    /**
     * Prints "Open", not Open2; the flag passed up is false.
     */
    override fun toString(): String = "Open(name=$name)"
}
