package app.scanbox

import app.util3.ScanStep

/**
 * Equality and hashing cover both hasBraces and stepName.
 */
data class ScanboxPro(
    val hasBraces: Boolean,
    override val stepName: String
) : ScanStep() {

    /** The form the step page (app.scan3.ScanStepFragment) builds it with: name first. */
    constructor(stepName: String, hasBraces: Boolean) : this(hasBraces, stepName)

    override fun toString(): String {
        return "ScanboxPro(hasBraces=$hasBraces, stepName=$stepName)"
    }
}
