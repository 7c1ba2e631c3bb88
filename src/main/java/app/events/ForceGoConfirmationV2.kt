package app.events

/**
 * Equals still separates it from ForceGoConfirmation, even though toString matches.
 */
data class ForceGoConfirmationV2(val forceGo: Boolean, val patientName: String) : LoadingState() {
    // Displayed under the same name as the navigation variant.
    override fun toString(): String = "ForceGoConfirmation(forceGo=$forceGo, patientName=$patientName)"
}
