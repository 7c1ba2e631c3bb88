/*
 * Gathers a mail address, device config, account lists, and the nullable current account and
 * patient for sending a mail.
 */
package app.events

import app.domain.user.ConfigProvider
import app.model.Patient
import app.model.Patient3

data class SendMail(

    val mailAddress: String,
    val deviceInfos: ConfigProvider,
    val accounts: List<Any>,
    val currentAccount: Patient3?,
    val currentPatient: Patient?,
    val guardianPatientList: List<Any>?
)
