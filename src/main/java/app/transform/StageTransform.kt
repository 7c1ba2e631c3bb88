package app.transform

import com.h43.jalrarix.ui.picture.PictureViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream flow with each value turned into what a screen shows, by kind. Kind 13 is the
 * draw-on-picture screen's picture (DrawOnPictureViewModel.pictureState): no picture yet shows the
 * progress bar only. T is the type of what the kind shows (the Java caller uses the raw type).
 */
class StageTransform<T>(private val upstream: Flow<*>, private val kind: Int) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { value -> collector.emit(transform(value) as T) }
    }

    private fun transform(value: Any?): Any? = when (kind) {
        13 -> value as PictureViewState? ?: PictureViewState(showProgress = true, pictureBitmap = null, pictureOrientation = 0)
        else -> throw IllegalStateException("Unknown kind $kind")
    }
}
