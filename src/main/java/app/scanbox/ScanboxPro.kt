package app.scanbox

import app.util3.ScanStep

/**
 * Equality and hashing cover both hasBraces and stepName.
 */
data class ScanboxPro(
    val hasBraces: Boolean,
    override val stepName: String
) : ScanStep() {

    override fun toString(): String {
        return "ScanboxPro(hasBraces=$hasBraces, stepName=$stepName)"
    }
}
