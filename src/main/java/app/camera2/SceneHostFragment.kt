/*
 * Swaps scene pages inside a stage fragment and routes the pages' callbacks to the stage's
 * presenter. Each show method builds a config from the step and the warm flag. It then either
 * hands that config to the current child or creates a new fragment by reflection, with the config
 * stored in its arguments. The three scene-facing accessors all return the same stage object.
 */
package app.camera2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tutorial2.PayloadWrapperBase
import app.scanbox.ScanboxHost
import app.scanbox.ScanStage
import app.scanbox.SceneListener
import app.scanmodel.ScenePresenter
import app.tutorial2.ScanListener
import app.ids.SceneStep
import app.tutorial2.GuideParcelable
import app.collections.ScanFragment
import app.scan3.ScanConfig
import app.capture2.ScanFlowPresenter
import scan.ui.fragment.BaseStageFragment
import scene.cue.SceneConfig

/**
 * Hosts a single scene child in R.id.container. Each show method reuses the current child when it is
 * already the requested type and otherwise replaces it.
 */
abstract class SceneHostFragment<T: GuideParcelable, U: ScanFlowPresenter> : BaseStageFragment<T, U>(), ScanStage {
    /**
     * Resolves to the presenter of the enclosing ScanFragment, or null when the parent is absent
     * or any other kind of fragment.
     */
    final override val parentStage: ScanboxHost?
        get() = (parentFragment as? ScanFragment)?.presenter

    /**
     * The show methods find their current child by R.id.container, which they expect in this
     * layout.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_scene_host, container, false)

    fun showVideoPage(step: SceneStep, isWarm: Boolean) {
        // Null when no child has been added yet, which leads to a new page being created.
        val child = childFragmentManager.findFragmentById(R.id.container)
        val scene = SceneConfig(step, isWarm)
        if (child is VideoSceneFragment) {
            child.updateArgument(scene)
        } else {
            // Reflection calls the no-argument constructor. The config travels in the arguments
            // Bundle, so the fragment gets it back when it is recreated.
            val v = VideoSceneFragment::class.java.getDeclaredConstructor().newInstance()
            val bundle = Bundle()
            bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseSceneFragment-Argument", scene)
            v.arguments = bundle
            showScene(v)
        }
    }

    /**
     * Same reuse-or-replace steps as showVideoPage, but keyed on VideoStepFragment.
     */
    fun showPhotoPage(step: SceneStep, isWarm: Boolean) {
        val child = childFragmentManager.findFragmentById(R.id.container)
        val scene = SceneConfig(step, isWarm)
        if (child is VideoStepFragment) {
            child.updateArgument(scene)
        } else {
            val v = VideoStepFragment::class.java.getDeclaredConstructor().newInstance()
            val bundle = Bundle()
            bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseSceneFragment-Argument", scene)
            v.arguments = bundle
            showScene(v)
        }
    }

    /**
     * Same steps again, keyed on PagerFragment and taking a PayloadWrapperBase rather than a
     * SceneStep.
     */
    fun showPreviewPage(step: PayloadWrapperBase, isWarm: Boolean) {
        val child = childFragmentManager.findFragmentById(R.id.container)
        // Preview pages take a ScanConfig built from the step instead of a SceneConfig.
        val scene = ScanConfig(step, isWarm)
        if (child is PagerFragment) {
            child.updateArgument(scene)
        } else {
            val v = PagerFragment::class.java.getDeclaredConstructor().newInstance()
            val bundle = Bundle()
            bundle.putParcelable("com.h43.scanlib.ui.fragment.BaseSceneFragment-Argument", scene)
            v.arguments = bundle
            showScene(v)
        }
    }

    // The stage's presenter hears its scene pages: their events, their end and their action.

    final override fun analytics(): ScenePresenter? = stage

    final override fun sceneListener(): SceneListener? = stage

    final override fun getScanConfig(): ScanListener? = stage
}
