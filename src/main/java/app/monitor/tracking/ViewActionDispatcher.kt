/*
 * A function-reference class whose invoke runs one of several actions on its receiver, chosen by
 * mode. Modes 1 and 2 both finish the CaptureScreen step, mode 3 acts on a View according to API
 * level, and modes 4 and 5 act on an AndroidComposeView. Every other mode, 0 included, sends
 * CloseRequested to an EnvironmentLoginViewModel. The receiver's type must match the mode, or the
 * cast throws.
 */
package app.monitor.tracking

import android.os.Build
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import app.events.CloseRequested
import app.monitor.capture.CaptureScreen
import app.viewmodel.EnvironmentLoginViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ViewActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val mode: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            1 -> {
                CaptureScreen.finishStep(receiver as CaptureScreen)
                return Unit
            }
            2 -> {
                CaptureScreen.finishStep(receiver as CaptureScreen)
                return Unit
            }
            3 -> {
                val view = receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                // On API 30 and up, B1.h_2.a runs with the view and 1. On API 29 and up, a
                // non-null result of B1.g_2.a is wrapped together with the view in B1.e_2. Below
                // 29, or when that result is null, null is returned.
                if (sdkInt >= 30) {
                    B1.h_2.a(view, 1)
                }
                var session: B1.e_2? = null
                if (sdkInt >= 29) {
                    val contentCaptureSession = B1.g_2.a(view)
                    if (contentCaptureSession != null) {
                        session = B1.e_2(contentCaptureSession, view)
                    }
                }
                return session
            }
            4 -> {
                val view = receiver as AndroidComposeView
                // Focus is cleared only when the view or one of its descendants holds it.
                if (view.isFocused || view.hasFocus()) {
                    view.clearFocus()
                }
                return Unit
            }
            5 -> {
                return (receiver as AndroidComposeView).w()
            }
            else -> {
                (receiver as EnvironmentLoginViewModel).onEvent(CloseRequested)
                return Unit
            }
        }
    }
}
