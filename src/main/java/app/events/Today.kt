/*
 * Screen event with four workflow and connection flags plus the patient name.
 */
package app.events

data class Today(val enabled: Boolean, val started: Boolean, val showPreScanWorkflow: Boolean, val isOnlyPatientConnected:Boolean,
                 val patientName: String):ScreenEvent()
