package util

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util3.FloatPropertyAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects this flow while [owner] is at least STARTED; collection restarts on each start. */
fun <T> Flow<T>.launchAndCollectIn(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { action(it) } }
    }
}

/** Collects this flow while the view of [fragment] is at least STARTED. */
fun <T> Flow<T>.launchAndCollectInView(fragment: Fragment, action: suspend (T) -> Unit) =
    launchAndCollectIn(fragment.viewLifecycleOwner, action)

/** Pads this view by the system bar insets on the sides asked for. */
fun View.applyInsets(top: Boolean = false, bottom: Boolean = false) {
    val start = paddingTop
    val end = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(
            top = if (top) start + bars.top else start,
            bottom = if (bottom) end + bars.bottom else end,
        )
        insets
    }
}

fun Window.setLightSystemBars(light: Boolean) = FloatPropertyAdapter.setLightSystemBars(this, light)
