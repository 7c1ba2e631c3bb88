package app.auth3

import android.view.View
import androidx.activity.ComponentActivity

/**
 * Toolbar back of a sign-in step: goes back in the host activity (the previous step, or out of the
 * flow when none is left). A null host does nothing.
 */
internal class ActivityFinishListener(private val activity: LoginScreen?) : View.OnClickListener {
    override fun onClick(v: View) {
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }
}
