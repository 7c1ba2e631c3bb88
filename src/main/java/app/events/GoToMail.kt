/*
 * Gathers config, patient, account, account lists and a flag into one BaseIntercom event. The
 * patient, account and guardianPatientList may be null, and both lists are untyped.
 */
package app.events

import app.domain.user.ConfigProvider
import app.model.Patient
import app.model.Patient3

data class GoToMail(val deviceInfos:ConfigProvider,
                    val patient: Patient?,
                    val account: Patient3?,
                    val accounts:List<*>,
                    val isAcmeDso:Boolean,
                    val guardianPatientList: List<*>?) : BaseIntercom()
