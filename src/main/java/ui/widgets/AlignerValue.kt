package ui.widgets

/**
 * Aligner number that an action cell shows in place of its avatar; the subtype picks the label's
 * style.
 */
sealed class AlignerValue(private val value: String) {
    fun text(): String = value
}

class PrimaryAlignerValue(value: String) : AlignerValue(value)

class SecondaryAlignerValue(value: String) : AlignerValue(value)
