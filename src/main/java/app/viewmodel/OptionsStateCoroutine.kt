/*
 * Builds ChatInformation from the fetched account, the fetched patient and the session's platform
 * token, then posts it in a LaunchChat event.
 */
package app.viewmodel

import app.events.LaunchChat
import app.messaging.ChatInformation
import app.settings2.DeviceSettings
import com.h43.jalrarix.pres.viewmodel.impl.OptionsViewModelImpl

class OptionsStateCoroutine(private val viewModel: OptionsViewModelImpl) {
    suspend fun run() {
        val account = viewModel.fetchRecords()
        val patient = viewModel.fetchRecord()
        // Throws ClassCastException if userSession is not a DeviceSettings, and nothing here
        // catches it.
        val token = (viewModel.userSession as DeviceSettings).platformToken
        val accountPhone = account?.getPhone() ?: "N/A"
        val accountName = account?.getName() ?: "N/A"
        val patientPhone = patient?.phoneNumber
        // A missing patient counts as linked (true), unlike the false default in
        // ResultBuilderCoroutine.
        val isCandidDso = patient?.linkedWithCandidPractice ?: true
        val chatInfo = ChatInformation(token, accountPhone, accountName, patientPhone, isCandidDso)
        viewModel.postEvent(LaunchChat(chatInfo))
    }
}
