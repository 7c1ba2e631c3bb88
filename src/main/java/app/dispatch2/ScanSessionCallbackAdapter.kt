package app.dispatch2

import app.capture.CaptureController
import app.concurrency.FailureSink
import app.editor.EditorScreen
import app.pages.PageSelector
import app.preview.PreviewController
import app.results.ResultScreen
import app.scanning.StageEvent
import app.stages.StageNavigator
import java.util.Objects
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The variants of KeyEventCallbackAdapter that no file creates and whose receivers no file holds
 * (scan stage navigation, failure sink, page selection, capture/preview/editor/result sessions),
 * moved out of it unchanged.
 */
class ScanSessionCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val variant: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            2 -> {
                val property = p1 as StageEvent
                return (receiver as StageNavigator).handle(property)
            }

            3 -> {
                val error = p1 as Throwable
                (receiver as FailureSink).fail(error)
                return Unit
            }

            25 -> {
                val step = (p1 as Number).toInt()
                return (receiver as PageSelector).select(step)
            }

            26 -> {
                val error = p1 as Throwable
                // With no active session the error is dropped.
                val session = (receiver as CaptureController).activeSession()
                if (session != null) session.callback.onError(error)
                return Unit
            }

            27 -> {
                val error = p1 as Throwable
                val session = (receiver as PreviewController).activeSession()
                if (session != null) session.callback.onError(error)
                return Unit
            }

            28 -> {
                val error = p1 as Throwable
                val st = receiver as EditorScreen
                Objects.toString(error)
                val session = st.model.sessions.current()
                if (session != null) session.callback.onError(error)
                return Unit
            }

            else -> {
                // Every variant not matched above is assumed to have a ResultScreen receiver.
                val error = p1 as Throwable
                val session = (receiver as ResultScreen).model.sessions.current()
                if (session != null) session.callback.onError(error)
                return Unit
            }
        }
    }
}
