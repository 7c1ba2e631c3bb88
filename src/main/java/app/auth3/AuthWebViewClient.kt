/*
 * Watches the sign-in WebView's navigations and turns redirects to the app's own scheme into
 * view-model events. A redirect carrying an error description either reports a password-reset
 * request or fails. Otherwise its state parameter is checked against the view model's state, and
 * its code is handed to exchangeCode in the view model's scope. A failure while reading the
 * redirect is reported and posted as an AuthResult2, whose step is chosen by the exception type.
 */
package app.auth3

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import app.events.AuthResult2
import app.events.PasswordReset
import events.RenderProcessGone
import kotlinx.coroutines.launch
import app.storage.FlowStep
import storage.FlowStepGeneric
import storage.FlowStepInvalidData
import storage.FlowStepNoOp
import storage.FlowStepParseFailure
import user.AuthCancelledException
import user.AuthRetryableException
import user.InvalidDataException
import app.domain.user.ParseFailure

class AuthWebViewClient(val fragment: WebAuthFragment) : WebViewClient() {

    /**
     * Returning true tells WebView that the loss of the renderer was handled, so the app keeps
     * running and the fragment learns of it through the RenderProcessGone event.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
        fragment.viewModel.postEvent(RenderProcessGone)
        return true
    }

    /**
     * Returns true only for redirects to the app's scheme, which WebView then does not load
     * itself. Every other URL, and a null request or URL, loads normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

        when {

            request != null -> {
                val url = request.url

                return when {

                    url != null -> {
                        val viewModel = fragment.webViewModel
                        // Only redirects back to the app's own scheme are handled here
                        if (url.scheme == viewModel.redirectScheme()) {
                            val state = viewModel.state
                            try {
                                val errorDescription = url.getQueryParameter("error_description")
                                if (errorDescription != null) {
                                    // An error text without the password-reset marker throws
                                    // IllegalStateException here, which the catch below handles.
                                    check(errorDescription.contains("AAD_Custom_UserPasswordReset")) {
                                        "DMAuth: an error occurred: $errorDescription"
                                    }
                                    viewModel.postEvent(PasswordReset(viewModel.authInfo.email))
                                } else {
                                    val responseState = url.getQueryParameter("state")
                                    // A mismatch rejects the response instead of exchanging its
                                    // code; this includes a missing state parameter when the
                                    // stored state is not null.
                                    check(responseState == state) {
                                        "DMAuth: query state ($state) and response state ($responseState) do not match."
                                    }
                                    val code = requireNotNull(url.getQueryParameter("code")) {
                                        "DMAuth: No parameter 'code' in response."
                                    }
                                    // The exchange runs later inside the coroutine, so exceptions
                                    // from exchangeCode do not reach this try block.
                                    viewModel.viewModelScope.launch {
                                        viewModel.exchangeCode(code)
                                    }
                                }
                            } catch (e: Throwable) {
                                viewModel.errorReporter.report(e)
                                // Cancelled and retryable auth exceptions map to a no-op step, and
                                // the other named types map to their own steps. Anything else maps
                                // to the generic step.
                                val errorType: FlowStep = when (e) {
                                    is AuthCancelledException, is AuthRetryableException -> FlowStepNoOp
                                    is InvalidDataException -> FlowStepInvalidData
                                    is ParseFailure -> FlowStepParseFailure
                                    else -> FlowStepGeneric
                                }
                                viewModel.postEvent(AuthResult2(errorType))
                            }
                            // The redirect is consumed even when reading it failed.
                            true
                        } else {
                            false
                        }
                    }

                    else -> {
                        false
                    }
                }
            }

            else -> {
                return false
            }
        }
    }
}
