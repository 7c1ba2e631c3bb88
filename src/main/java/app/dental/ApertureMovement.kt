package app.dental

/**
 * Lateral shift of the lower jaw against the upper one, from the analyser's codes: 1 one side,
 * 2 the other side, 3 centred; 0 (not checked) has no value.
 */
enum class ApertureMovement {
    Left, Right, Centered;

    companion object {
        @JvmStatic
        fun fromCode(code: Int): ApertureMovement? = when (code) {
            1 -> Left
            2 -> Right
            3 -> Centered
            else -> null
        }
    }
}
