package app.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.events.FloatingWindowGravity
import app.events.GoToMail2
import app.events.MfaActivated
import app.events.MfaActivationFailed
import app.events.MfaActivationStarted
import app.events.OpenActivationUrl
import app.dispatch6.IntentExtras
import app.events.OfflineWarning
import app.events.OpenContact
import app.events.OpenHelpCenter
import app.events.OpenMfaActivation
import app.events.OpenRegulatoryLabel
import app.domain.user.Optional2
import app.settings.MfaFragment
import app.sync.ScanUploadManager
import io.reactivex.rxjava3.core.Flowable
import app.settings.MfaWebViewClient
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.faq.ContactActivity
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import java.util.Collections
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.settings.MfaActivationActivity

/**
 * Handles a screen's one-off view model events; [kind] selects the screen ([target]). Kind 12 maps
 * the pending uploads (UploadRepository.uploadEvents) to the progress of [target]'s patient.
 */
class ActionDispatcher(val kind: Int, val target: Any) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        when (kind) {
            // Profile settings screen: the rows open their screens as the patient settings do
            // (SettingsEventHandler); a refresh without connection says so.
            1 -> {
                val fragment = target as MfaFragment
                when (event) {
                    OpenContact -> openFromProfile(fragment, ContactActivity::class.java)
                    OpenRegulatoryLabel -> openFromProfile(fragment, RegulatoryLabelActivity::class.java)
                    OpenMfaActivation -> openFromProfile(fragment, MfaActivationActivity::class.java)
                    OpenHelpCenter ->
                        Intercom.client()
                            .presentContent(IntercomContent.HelpCenterCollections(Collections.singletonList("3683768")))
                    OfflineWarning ->
                        Toast.makeText(fragment.requireContext(), R.string.connection_error_message, Toast.LENGTH_LONG).show()
                }
            }
            // MFA activation screen.
            2 -> {
                val activity = target as MfaActivationActivity
                val binding = activity.binding
                when (event) {
                    MfaActivationStarted -> binding.progressBar.visibility = View.VISIBLE
                    // The page is shown once it has loaded (MfaWebViewClient.onPageFinished).
                    is OpenActivationUrl -> {
                        binding.webView.settings.javaScriptEnabled = true
                        binding.webView.webViewClient = MfaWebViewClient(activity, event.url)
                        binding.webView.loadUrl(event.url)
                    }
                    MfaActivationFailed, FloatingWindowGravity -> {
                        activity.hideWebView()
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(activity, R.string.error_common, Toast.LENGTH_LONG).show()
                    }
                    // The new state reaches the screen through the view model's state flow.
                    is MfaActivated -> {
                        activity.hideWebView()
                        binding.progressBar.visibility = View.GONE
                    }
                    is GoToMail2 -> activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + event.mail)))
                }
            }
            // Upload progress: the patient's session while it uploads, else no progress.
            12 -> return (event as Map<*, *>)[(target as ScanUploadManager).patient] as Flowable<*>? ?: Flowable.just(Optional2(null))
            else -> throw IllegalArgumentException("kind $kind")
        }
        return Unit
    }

    /** Opens [screen] for the profile's account, as the settings screens do. */
    private fun openFromProfile(fragment: MfaFragment, screen: Class<*>) {
        val origin = fragment.layoutId
        val context = fragment.requireContext()
        val action = IntentExtrasAction(false, null, 0)
        val intent = Intent(context, screen)
        IntentExtras.putUserId(origin, intent)
        action.invoke(intent)
        context.startActivity(intent)
    }
}
