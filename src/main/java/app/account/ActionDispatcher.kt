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
import app.settings.MfaWebViewClient
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.settings.MfaActivationActivity

/** Handles a screen's one-off view model events; [kind] selects the screen ([target]). */
class ActionDispatcher(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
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
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
