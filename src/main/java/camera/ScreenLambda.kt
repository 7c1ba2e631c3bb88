package camera

import com.h43.scanlib.ui.view.MediaController
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel

/**
 * The kinds of [SwitchedLambda] that the app's own screens create (22, 23, 26, 27), moved here
 * unchanged; the other kinds of that merged lambda are library code and stay out with it.
 * [target] is the captured value.
 */
class ScreenLambda(val caseIndex: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            22 -> {
                (target as C.k).S()
                return Unit
            }
            23 -> {
                return gd.e_2(target as gd.d_2)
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
