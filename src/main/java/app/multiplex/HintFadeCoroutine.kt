package app.multiplex

import ui.animation.SheetAnimatorListener
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.hintFade(activity: PreviousScanGalleryActivity) {
    // After 3 s, fades the page indicator to transparent over 400 ms, unless the scope is no
    // longer active; its end hides it.
    delay(3000)
    if (isActive) {
        activity.binding.textView.animate()
            .setDuration(400L)
            .alpha(0f)
            .setListener(SheetAnimatorListener(2, activity))
    }
}
