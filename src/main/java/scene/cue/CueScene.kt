package scene.cue

import android.os.Parcelable
import app.pool.SceneHolder
import app.tutorial2.ParcelableGuide
import app.ui2.BaseSceneFragment
import app.ui2.VideoHostPresenter

/**
 * The scene of a video/audio page: on each start it hands the guide to its fragment, which sets up
 * the player, and reports to the presenter's callback that playback started, paused (on each stop)
 * and completed (when the playlist ends).
 */
class CueScene(
    private val fragment: BaseSceneFragment,
    private val presenter: VideoHostPresenter?
) : SceneHolder(12) {

    private val onEnd: () -> Unit = { presenter?.callback?.onCompleted() }

    override fun restoreState(parcelable: Parcelable) {
        fragment.dispatchViewConfig(parcelable as ParcelableGuide)
        val endActions = fragment.player.endActions
        if (!endActions.contains(onEnd)) {
            endActions.add(onEnd)
        }
        presenter?.callback?.onStarted()
    }

    override fun releaseResources() {
        fragment.player.endActions.remove(onEnd)
        presenter?.callback?.onPaused()
        super.releaseResources()
    }
}
