/*
 * Each call creates a new Handler that posts to the main looper.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
