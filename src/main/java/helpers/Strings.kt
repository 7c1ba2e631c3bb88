package helpers

/** String helpers of the screens. */
object Strings {
    /** The parts joined with nothing in between, e.g. concat(" ", "or", " ") is " or ". */
    @JvmStatic
    fun concat(vararg parts: String): String = parts.joinToString("")
}
