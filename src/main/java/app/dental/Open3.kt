package app.dental

import kotlinx.parcelize.Parcelize

@Parcelize
data class Open3(val name: String) : OptionalFlagState(false) {
    override fun getText() = name

    /**
     * Prints "Open", not Open3; the flag passed up is false.
     */
    override fun toString(): String = "Open(name=$name)"
}
