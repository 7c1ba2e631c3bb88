package camera

import com.h43.scanlib.ui.view.MediaController
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import app.loader.ControlViews
import app.ui2.BackPressHandler
import app.ui2.StandaloneVideoFragment

/**
 * The kinds of [SwitchedLambda] that the app's own screens create (22, 23, 26, 27), moved here
 * unchanged; the other kinds of that merged lambda are library code and stay out with it.
 * [target] is the captured value.
 */
class ScreenLambda(val caseIndex: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            22 -> {
                (target as ControlViews).load()
                return Unit
            }
            23 -> {
                return BackPressHandler(target as StandaloneVideoFragment)
            }
            26 -> {
                val value = ContextCompat.getSystemService(
                    (target as AndroidViewModel).getApplication(),
                    ConnectivityManager::class.java
                )
                // Stays null when the service lookup gives nothing.
                return value as ConnectivityManager?
            }
            27 -> {
                MediaController.keepControlsVisible(target as MediaController)
                return Unit
            }
            else -> throw IllegalArgumentException("kind $caseIndex")
        }
    }
}
