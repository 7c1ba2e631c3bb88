/*
 * Drives the MfaActivationActivity web view. When the start URL finishes loading, it hides the
 * progress bar and shows the page. Every page start enables the activity's back callback. A
 * connect or host-lookup error on the main frame, or a lost render process, posts
 * FloatingWindowGravity to the view model. Callback URLs are caught before loading and launch
 * StartupCoroutine.
 */
package app.settings

import android.graphics.Bitmap
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import app.events.FloatingWindowGravity
import app.viewmodel.StartupCoroutine
import com.h43.jalrarix.ui.settings.MfaActivationActivity

class MfaWebViewClient(
    val activity: MfaActivationActivity,
    val startUrl: String
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Read but not used.
        activity.logger
        // Exact string match, so a redirect that ends on another URL leaves the progress bar
        // showing; clearing history keeps back navigation from returning to pages loaded before
        // it.
        if (url == startUrl) {
            view?.clearHistory()
            (activity.binding.progressBar as ProgressBar).visibility = View.GONE
            (activity.binding.webView as WebView).visibility = View.VISIBLE
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.backPressedCallback.isEnabled = true
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Read but not used.
        activity.logger
        error?.errorCode
        request?.isForMainFrame
        super.onReceivedError(view, request, error)
        // Only these two codes, and only on the main frame, count; errors from subresources such
        // as images are ignored.
        if (error != null
            && (error.errorCode == WebViewClient.ERROR_CONNECT || error.errorCode == WebViewClient.ERROR_HOST_LOOKUP)
            && request?.isForMainFrame == true
        ) {
            activity.viewModel.postEvent(FloatingWindowGravity)
        }
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        activity.viewModel.postEvent(FloatingWindowGravity)
        // Returning true tells WebView the app handled the crash, so the app process is not
        // killed; that WebView instance cannot be used again.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A missing request or URL is left to WebView to load.
        val url = request?.url ?: return false
        val viewModel = activity.viewModel
        // Caught when the scheme is in sourceItems and the host equals activationCode, or when the
        // scheme is in callbackSchemes with any host; returning true stops WebView from loading
        // it.
        if (((url.scheme in viewModel.sourceItems && url.host == viewModel.activationCode) || url.scheme in viewModel.callbackSchemes)) {
            url.toString()
            CoroutineLauncher.launch(
                viewModel.viewModelScope, null, 0,
                { StartupCoroutine(viewModel).run() }, 3
            )
            return true
        }
        return false
    }
}
