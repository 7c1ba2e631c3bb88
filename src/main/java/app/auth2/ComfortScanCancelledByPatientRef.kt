/*
 * Gives indexing syntax access to one settings field.
 */
package app.auth2

import com.h43.jalrarix.net.API

/**
 * Reads the comfortScanCancelledByPatient setting.
 */
object ComfortScanCancelledByPatientRef {
	/**
	 * Call as ComfortScanCancelledByPatientRef[content].
	 */
	operator fun get(content: API.DoctorAppSettingsContent) =
		content.comfortScanCancelledByPatient
}
