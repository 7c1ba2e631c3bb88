package app.scan5

import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import app.camera.FrameSavingAnalyzer
import app.camera.ImageFrame
import app.camera.RgbaImageAnalyzer
import app.scan.ScanFragment
import camera.CameraStarter

/**
 * Binds the scan stage's camera for a capture step (beginRenderJob), as CameraPreviewCollector
 * configures it: the frame analyzer and the frame-saving use case are added to the camera's
 * configuration even when no preview view is there; the preview of the scene shown now is shown
 * and bound when [previewVisible], hidden otherwise. [useOn] is the start flag the camera starter
 * takes (flash on, else torch).
 */
suspend fun ScanFragment.scanRender(
    useOn: Boolean,
    analyzer: RgbaImageAnalyzer,
    frameSaver: FrameSavingAnalyzer,
    previewVisible: Boolean,
) {
    CameraStarter.instanceOne.startCamera(cameraController, requireContext(), viewLifecycleOwner, useOn) { config ->
        // The use cases list is read as analyzers (ImageFrame) when the camera binds them.
        @Suppress("UNCHECKED_CAST")
        val useCases = config.results as ArrayList<ImageFrame>
        useCases.add(analyzer)
        useCases.add(frameSaver)
        val previewView = getCameraFragment()?.view?.let(::findPreviewView)
        if (previewView != null) {
            previewView.visibility = if (previewVisible) View.VISIBLE else View.GONE
            // The surface is set only while the preview is visible.
            if (previewVisible) {
                config.setPreviewView(previewView)
            }
        }
    }
}

/** The camera preview in [view]'s tree (the first one, depth first), null when it has none. */
private fun findPreviewView(view: View): PreviewView? {
    if (view is PreviewView) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            findPreviewView(view.getChildAt(i))?.let { return it }
        }
    }
    return null
}
