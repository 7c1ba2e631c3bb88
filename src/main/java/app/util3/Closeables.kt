package app.util3

import android.content.Context
import java.io.Closeable
import androidx.appcompat.app.AlertDialog
import com.h43.jalrarix.R

/**
 * Dialog helpers of the screens.
 */
object Closeables {
    /**
     * Shows a dialog titled [titleRes] with the [messageRes] texts one per line: its confirm
     * button runs [onConfirm], its cancel button [onCancel].
     */
    @JvmStatic
    fun showDialog(context: Context, titleRes: Int, messageRes: List<Int>, onConfirm: () -> Any?, onCancel: () -> Any?) {
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(messageRes.joinToString("\n") { context.getString(it) })
            .setPositiveButton(R.string.open_settings) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
            .show()
    }

    /**
     * Closes [closeable] at the end of a use: when [cause] is given, a failure to close is added
     * to it as suppressed instead of replacing it.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        when {
            closeable == null -> Unit
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
