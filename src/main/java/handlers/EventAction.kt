package handlers

import android.widget.Toast
import app.events.GoToMail
import app.events.LaunchChat
import app.model.Patient
import app.model.Patient3
import app.scheduling.SupportHelpers
import app.storage.EnvironmentLookup
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.R
import events.ExtraCellClicked
import events.OptionsUpdateFailed
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.push.IntercomPushClient
import ui.options.OptionsFragment
import java.util.Collections

/**
 * A screen's handler of its view model's one-off events; [kind] names the screen ([target]).
 * Kind 11 is the options (help) screen, OptionsFragment: its chat cell's LaunchChat opens the
 * support chat as the account it describes, its mail cell's GoToMail opens the support e-mail to
 * the address of the account's environment (as the contact screen's support mail does), its extra
 * cell opens the help center as the other help screens do, and a failed save says so.
 */
class EventAction(private val kind: Int, private val target: Any) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            11 -> onOptionsEvent(target as OptionsFragment, event)
            else -> throw IllegalArgumentException("No event handler of kind $kind")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onOptionsEvent(fragment: OptionsFragment, event: Any?) {
        when (event) {
            is LaunchChat -> {
                val info = event.chatInformation
                val attributes = UserAttributes.Builder()
                    .withName(info.name)
                    .withEmail(info.email)
                    .withPhone(info.phoneNumber)
                    .build()
                IntercomPushClient().sendTokenToIntercom(fragment.requireActivity().application, info.pushNotifToken)
                Intercom.client().updateUser(attributes)
                Intercom.client().present()
            }

            is GoToMail -> {
                // Without an account there is no environment to take the support address from.
                val account = event.account ?: return
                val lookup: EnvironmentLookup = fragment.getViewModel().kodein.instance()
                val address = lookup.getContact(account.kind.env.name).mailSupport
                SupportHelpers.sendSupportEmail(
                    fragment.requireContext(),
                    address,
                    event.deviceInfos,
                    account,
                    event.patient,
                    event.guardianPatientList as List<Patient>?,
                    event.accounts as List<Patient3>,
                )
            }

            ExtraCellClicked ->
                Intercom.client()
                    .presentContent(IntercomContent.HelpCenterCollections(Collections.singletonList("3683768")))

            is OptionsUpdateFailed ->
                Toast.makeText(fragment.requireContext(), R.string.error_common, Toast.LENGTH_LONG).show()
        }
    }
}
