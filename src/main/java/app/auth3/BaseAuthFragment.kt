package app.auth3

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the sign-in step fragments that LoginFlowActivity shows one at a time. Each step gives
 * the window's soft-input mode and whether the system bars draw light (dark icons) while it is
 * shown, and can switch its controls off while a request runs.
 */
abstract class BaseAuthFragment : Fragment() {

    /** WindowManager.LayoutParams soft-input mode applied while this step is shown. */
    abstract val softInputMode: Int

    /** Whether the status bar is light (dark icons) on this step. */
    abstract val lightStatusBar: Boolean

    /** Whether the navigation bar is light (dark icons) on this step. */
    abstract val lightNavigationBar: Boolean

    /** Turns the step's buttons and toolbar actions on or off. */
    abstract fun setControlsEnabled(enabled: Boolean)

    /** The activity that hosts the flow, once attached. */
    val hostActivity: FragmentActivity?
        get() = activity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        window.setSoftInputMode(softInputMode)
        WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = lightStatusBar
            isAppearanceLightNavigationBars = lightNavigationBar
        }
    }

    /** Called by the host when the user asks to retry after an error. */
    open fun onRetry() {
        setControlsEnabled(true)
    }

    /** Sends the flow back to the previous step (the host's goBack). */
    fun back() {
        (activity as? LoginDestination)?.goBack()
    }

    /** Drops the stored web session and loads the step again (web sign-in only). */
    open fun clearCookiesAndReload() {
    }

    companion object {
        /** True when the view does not fit the system windows itself, so the step pads it. */
        @JvmStatic
        fun needsInsets(view: View): Boolean = !view.fitsSystemWindows
    }
}
