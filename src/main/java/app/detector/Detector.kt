package app.detector

import android.view.ViewGroup
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import talnonix.RetractorResult
import talnonix.RetractorView

/**
 * Draws an analyzer's results over the camera preview: a RetractorView is added to the preview's
 * container with the first retractor result and shows each one after it; [results] stays readable
 * for the screen that observes them. stop() takes the view away.
 */
class Detector(private val container: ViewGroup?, val results: StateFlow<*>) {
    private var view: RetractorView? = null

    private val job: Job? = container?.let { group ->
        MainScope().launch {
            results.collect { result ->
                if (result is RetractorResult) {
                    val shown = view ?: RetractorView(group.context, false).also {
                        view = it
                        group.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                    shown.setRect(result)
                }
            }
        }
    }

    fun stop() {
        job?.cancel()
        view?.let { v -> container?.post { container.removeView(v) } }
        view = null
    }
}
