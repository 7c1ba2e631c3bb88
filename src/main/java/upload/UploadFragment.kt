package upload

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import app.pool.SceneHolder
import app.scanbox.ScanStage
import app.scanbox.StageHost
import com.h43.jalrarix.R
import kotlinx.coroutines.Dispatchers
import scan.ui.fragment.BaseSceneFragment
import scanflow.UploadNode

/**
 * The video flow's upload scene (app.capture2.ScanFlowPresenter shows it for an [UploadNode], the
 * node as its argument): Next hands the step over to the stage's presenter (ScenePresenter.step,
 * which completes the step with its items so the scan presenter uploads them); a progress shows
 * meanwhile.
 */
class UploadFragment : BaseSceneFragment<UploadNode, StageHost, UploadFragment.UploadScene>() {

    private var progress: ProgressBar? = null
    private var next: Button? = null

    override fun createScene(): UploadScene = UploadScene(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_upload_scene, container, false)
        progress = view.findViewById(R.id.upload_progress)
        next = view.findViewById(R.id.upload_next)
        next?.setOnClickListener { handOver() }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progress = null
        next = null
    }

    /** A node (first or updated) is shown: the scene waits for Next again. */
    fun showNode(node: UploadNode) {
        progress?.visibility = View.GONE
        next?.isEnabled = true
    }

    private fun handOver() {
        next?.isEnabled = false
        progress?.visibility = View.VISIBLE
        (parentFragment as? ScanStage)?.analytics()?.step()
    }

    /** The scene behind the fragment: it holds the node restored on each start. */
    class UploadScene(private val fragment: UploadFragment) : SceneHolder(Dispatchers.Main) {
        var node: UploadNode? = null
            private set

        override fun restoreState(parcelable: Parcelable) {
            val restored = parcelable as UploadNode
            node = restored
            fragment.showNode(restored)
        }
    }
}
