/*
 * Hosts the web sign-in page. It clears WebView cookies, enables JavaScript with caching off, and
 * hands navigation to AuthWebViewClient. Its own view model is built from a DMAuthInfo of the
 * argument config and email. AuthWebViewAction events load URLs. AuthResult2 events either forward
 * success to the activity view model, request back navigation on cancel, or show an error title.
 */
package app.auth3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.auth.DMAuthConfig
import com.h43.jalrarix.databinding.FragmentWebAuthBinding
import app.events.AuthResult2
import app.events.AuthResultWithClose
import app.events.DMAuthInfo
import app.events.PasswordReset
import observers.ObserverWrapper
import storage.FlowStepCancelled
import storage.FlowStepRetryable
import storage.FlowStepSuccess
import app.domain.user.Email
import util.collectWhenStarted
import app.viewmodel.AuthLoginViewModel
import app.viewmodel.EnvironmentLoginViewModel

class WebAuthFragment : BaseAuthFragment() {

    override val softInputMode: Int = 21

    override val lightStatusBar: Boolean = true

    override val lightNavigationBar: Boolean = true

    /**
     * Both values are read from the arguments on first access; a missing or null argument throws
     * IllegalArgumentException at that moment.
     */
    @Suppress("UNCHECKED_CAST")
    val config: DMAuthConfig by lazy(AuthArgumentProvider(this, 0) as () -> DMAuthConfig)

    @Suppress("UNCHECKED_CAST")
    val email: Email by lazy(AuthArgumentProvider(this, 2) as () -> Email)

    var binding: FragmentWebAuthBinding? = null

    internal val viewModel: EnvironmentLoginViewModel by activityViewModels()

    /**
     * The factory runs when the view model is first created and reads config and email through
     * index 1, so the arguments must be in place by then.
     */
    val webViewModel: AuthLoginViewModel by viewModels(
        factoryProducer = { WebAuthViewModel.Factory(AuthArgumentProvider(this, 1)() as DMAuthInfo) }
    )

    override fun setControlsEnabled(enabled: Boolean) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentWebAuthBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    /**
     * Dropping the binding lets the view be released while the fragment lives on. Later callbacks
     * then see null and skip their work.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestApplyInsets()
        binding?.apply {
            toolbar.setBackDisplayed(true)
            toolbar.setOnBackClickListener { back() }

            // Cookies are removed before the first load, so the sign-in page starts with no stored
            // cookies.
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.flush()

            webView.apply {

                settings.javaScriptEnabled = true
                webViewClient = AuthWebViewClient(this@WebAuthFragment)
                // LOAD_NO_CACHE sends every load to the network instead of using cached responses.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
            }
        }

        webViewModel.apply {
            loading.collectWhenStarted(this@WebAuthFragment) { loading ->
            }
            // Bound to the view lifecycle, so observation stops when the view is destroyed.
            eventLiveData.observe(
                viewLifecycleOwner,
                ObserverWrapper {
                    when (it) {
                        is AuthResult2 -> {
                            when (val result = it.result) {
                                is FlowStepSuccess -> {
                                    // Success is forwarded to the activity view model with the
                                    // flag set to false.
                                    viewModel.postEvent(AuthResultWithClose(result, false))
                                }
                                is FlowStepCancelled -> {
                                    // A cancel asks the host for BACK. With no requester, nothing
                                    // happens.
                                    provideActionRequester()?.requestAction(ListenerAction.BACK)
                                }
                                is FlowStepRetryable -> {
                                    // Retryable and all other failure steps both show the title of
                                    // the step's error type.
                                    triggerError(getString(result.errorType.titleRes))
                                }
                                else -> {
                                    triggerError(getString(result.errorType.titleRes))
                                }
                            }
                        }
                        is PasswordReset -> {
                        }
                        is AuthWebViewAction -> {
                            binding?.apply {
                                webView.loadUrl(it.url)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Clears cookies and reloads the current page, so the reload sends no stored cookies.
     */
    override fun clearCookiesAndReload() {
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }
        binding?.apply {
            webView.reload()
        }
    }

    companion object {

        const val DEFAULT_CODE = 0
    }
}
