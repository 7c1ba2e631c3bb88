/*
 * Hosts a DentalApertureView inside a fragment and acts as the TrackerView that drives it. Tracker
 * calls either set scene-view properties directly or launch lifecycle-scoped coroutines that act
 * on this fragment. Camera rotation comes from setOffset, unless setAligner has fixed per-axis
 * overrides; clearTargets removes those overrides. Submitted targets are kept in targets and
 * applied by syncTargets, which positions, textures and shows one model instance per Positioned
 * target and hides the remaining slots up to maxTargetCount. Methods that need the scene view do
 * nothing between onDestroyView and the next onViewCreated, and taps reach the ResultBaseTop
 * parent only while attached.
 */
package app.scan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.aperture.ApertureRange
import app.aperture.DentalApertureView
import app.aperture.EntityFilters
import app.aperture.TargetAppearance
import app.aperture.TargetEffect
import app.aperture.TargetIndexEffect
import app.scene.ItemScanRowBinding
import app.dental.BiteAngle
import app.dental.BiteItem
import app.dental.CameraPosition
import app.dental.GateSide
import app.dental.HorizontalBite
import app.dental.Positioned
import support.EnumOrdinals
import app.aperture.TargetLookFilter
import app.message.ui.ViewClickDispatcher
import app.device.ScreenTapEvent
import app.monitor.tracking.MovementCallback
import app.monitor.tracking.TrackerView
import common.TransformableInstance
import androidx.viewbinding.ViewBindings
import app.monitor.tracking.TargetsShownAction
import kotlinx.coroutines.launch
import resources.cache.UnreachableBranchException
import java.util.Collections
import kotlin.time.Duration.Companion.seconds

class ArSceneFragment : Fragment(), TrackerView {
    /**
     * Set in onAttach and cleared in onDetach, so a dispatch made outside that window is dropped
     * by the safe call.
     */
    private var host: ResultBaseTop? = null
    private var binding: ArSceneBinding? = null
    internal var sceneView: DentalApertureView? = null
    /**
     * Replaced as a whole by submitTargets. runQuery and syncTargets use only its Positioned
     * entries and index them by their place among those entries.
     */
    internal var targets: List<Any?> = emptyList()
    /**
     * When non-null, this is used instead of the tracker's x in setOffset; the Y override works
     * the same way for y. setAligner sets both and clearTargets clears both.
     */
    private var cameraXOverride: Float? = null
    private var cameraYOverride: Float? = null
    /**
     * syncTargets returns without changing anything while this is false.
     */
    var sceneReady = false

    /**
     * Sizes the scene view and bounds the hiding loop in syncTargets. It fails only when the
     * fragment has no arguments bundle, since Bundle.getInt gives 0 for an absent key.
     */
    private val maxTargetCount: Int
        get() = requireNotNull(arguments?.getInt("MAX_TARGET_COUNT")) {
            "<init> created without the MAX_TARGET_COUNT argument."
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the fragment is not nested in a ResultBaseTop parent, so later
        // dispatches can rely on the parent's type.
        host = parentFragment as? ResultBaseTop
            ?: error("${ArSceneFragment::class.java.simpleName}'s parent should implement ${ResultBaseTop::class.java.simpleName}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is built by hand: each required child is looked up by id, and a missing one
        // throws with its resource name.
        val rootView = inflater.inflate(2131624147, container, false)
        val imageLabel = ViewBindings.findChildViewById<View>(rootView, 2131428460) as Button?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131428460)}")
        val sceneContainer = ViewBindings.findChildViewById<View>(rootView, 2131428965) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131428965)}")
        val layout = rootView as FrameLayout
        binding = ArSceneBinding(layout, imageLabel, sceneContainer)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created for each view lifecycle with room for maxTargetCount targets, and kept hidden
        // here.
        val sceneView = DentalApertureView(requireContext(), maxTargetCount)
        sceneView.visibility = View.GONE
        this.sceneView = sceneView
        this.binding?.let {
            it.sceneContainer.addView(sceneView)
            it.imageLabel.setOnClickListener(ViewClickDispatcher(21, this))
        }
    }

    /** The image label's click (ViewClickDispatcher kind 21): the tap goes on to the scan screen. */
    internal fun onImageLabelClicked() {
        host?.dispatch(ScreenTapEvent())
    }

    override fun onDestroyView() {
        // Dropping both references turns every scene-view method here into a no-op through its
        // null check until the next view is created.
        sceneView = null
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun setOffset(x: Float, y: Float) {
        sceneView?.let { sceneView ->
            val xOffset = cameraXOverride ?: x
            val yOffset = cameraYOverride ?: y
            sceneView.cameraYRotationDegrees = yOffset
            sceneView.cameraXRotationDegrees = xOffset
        }
    }

    override fun showLoading() {
        setSearching(true)
    }

    override fun hideLoading() {
        setSearching(false)
    }

    override fun setMode(mode: GateSide) {
        lifecycleScope.launch {
            apertureIndicatorCoroutine(mode)
        }
    }

    override fun addMovement(targetIndex: Int, startFactor: Float, endFactor: Float, callback: MovementCallback) {
        val sceneView = sceneView ?: return
        val appearDuration = ApertureRange.DEFAULT_DURATION
        // A TargetEffect already running for this index makes the call return, so repeated calls
        // never stack effects on one target.
        val hasExistingEntityAnimation = sceneView.scene.animators.any { animator ->
            animator is TargetEffect && animator.targetIndex == targetIndex
        }
        if (hasExistingEntityAnimation) return

        val existingAnimators = sceneView.scene.animators
        val instance = sceneView.getTargetInstance(targetIndex)
        // Entity of the transform parent that the target instance is attached to.
        val targetEntity = if (instance != null) {
            val rootEntity = instance.root
            val transformManager = sceneView.engine.transformManager
            val transformInstance = transformManager.getInstance(rootEntity)
            // The target's root must have a transform component. A root with no parent gives a
            // null parent entity.
            require(transformInstance > 0) { "No transform component for the entity #$rootEntity" }
            val parentEntity = transformManager.getParent(transformInstance).takeIf { it > 0 }
            val parentNode = if (parentEntity != null) {
                val parentInstance = transformManager.getInstance(parentEntity)
                require(parentInstance > 0) { "No transform component for the entity #$parentEntity" }
                TransformableInstance(transformManager, parentEntity, parentInstance)
            } else {
                null
            }
            parentNode?.entity
        } else {
            null
        }
        // The parent entity must equal the centre entity of one CameraPosition; that position is
        // passed to the effect, and no match is an error.
        val position = CameraPosition.entries.firstOrNull { sceneView.getTargetCenterEntity(it) == targetEntity }
            ?: error("The target is not anchored to a known entity: #$targetEntity")

        existingAnimators.add(
            TargetEffect(
                sceneView,
                targetIndex,
                position,
                startFactor,
                endFactor,
                appearDuration,
                callback,
            ),
        )
    }

    override fun setAligner(scan: Positioned) {
        // BiteAngle and HorizontalBite fix Y to their angulation and zero X. BiteItem zeroes Y and
        // fixes X to its angle. Any other type leaves the overrides as they were.
        when (scan) {
            is BiteAngle -> {
                cameraYOverride = scan.angulation
                cameraXOverride = 0f
            }
            is HorizontalBite -> {
                cameraYOverride = scan.angulation
                cameraXOverride = 0f
            }
            is BiteItem -> {
                cameraYOverride = 0f
                cameraXOverride = scan.angle()
            }
            else -> Unit
        }
    }

    override fun submitTargets(targets: ArrayList<Positioned>, callback: () -> Unit) {
        lifecycleScope.launch {
            PrepareTargetsCoroutine(this@ArSceneFragment)()
        }
        this.targets = targets
        lifecycleScope.launch {
            RefreshCoroutine(this@ArSceneFragment).invoke()
        }
        // Runs without waiting for either launched coroutine to finish.
        callback.invoke()
    }

    override fun setProgress(progressRatio: Float) {
        sceneView?.let { sceneView ->
            sceneView.setApertureDegrees(progressRatio)
        }
    }

    override fun setPlacement(position: CameraPosition) {
        lifecycleScope.launch {
            cameraPositionCoroutine(position)
        }
    }

    override fun setVisible(visible: Boolean) {
        lifecycleScope.launch {
            lightIntensityCoroutine(visible)
        }
    }

    override fun runQuery(callback: TargetsShownAction) {
        val sceneView = sceneView ?: return
        // Indices run from 0 up to the number of Positioned entries; an index with no instance in
        // the scene view is skipped.
        val targetIndices = targets.filterIsInstance<Positioned>()
            .indices
            .toList()
        val targetInstances = buildList {
            for (targetIndex in targetIndices) {
                sceneView.getTargetInstance(targetIndex)?.let(::add)
            }
        }
        val existingAnimators = sceneView.scene.animators
        // Animators matched by EntityFilters.NODE_FILTER are removed before one TargetAppearance
        // is added for all collected instances; it reaches the callback through
        // ItemScanRowBinding.
        existingAnimators.removeAll { EntityFilters.NODE_FILTER(it) as Boolean }
        existingAnimators.add(
            TargetAppearance(
                targetInstances.map { it.animator },
                Collections.singletonList("Target appear - torus"),
                0f,
                null,
                false,
                ItemScanRowBinding(sceneView, targetInstances, callback),
            ),
        )
    }

    override fun clearTargets() {
        // With both overrides gone, setOffset again passes the tracker's values straight through.
        cameraYOverride = null
        cameraXOverride = null
    }

    override fun setLocked(locked: Boolean) {
        lifecycleScope.launch {
            LockStateCoroutine(this@ArSceneFragment, locked)()
        }
    }

    fun setSearching(searching: Boolean) {
        lifecycleScope.launch {
            SearchingStateCoroutine(this@ArSceneFragment, searching)()
        }
    }

    companion object {
        /**
         * Target indices follow each entry's place among the Positioned entries, the same
         * numbering runQuery uses.
         */
        fun syncTargets(fragment: ArSceneFragment, sceneView: DentalApertureView, targets: List<*>) {
            if (!fragment.sceneReady) return
            val markerTargets = targets.filterIsInstance<Positioned>()
            markerTargets.forEachIndexed { targetIndex, appearARContextMenu ->
                if (appearARContextMenu.state == 3) {
                    sceneView.getTargetInstance(targetIndex)?.let { instance ->
                        sceneView.setInstanceVisibility(instance, false)
                    }
                    return@forEachIndexed
                }

                val targetPosition = appearARContextMenu.position
                val targetAngle = appearARContextMenu.angle()
                sceneView.positionTarget(targetIndex, targetPosition, targetAngle, false)

                // State ordinals 0 and 2 map to mode 3, ordinal 1 to mode 1 and ordinal 3 to mode
                // 5; any other ordinal throws.
                val mode = when (EnumOrdinals.ordinal(appearARContextMenu.state)) {
                    0 -> 3
                    1 -> 1
                    2 -> 3
                    3 -> 5
                    else -> throw UnreachableBranchException(false)
                }

                val duration = 0.5.seconds
                val scene = sceneView.scene

                // Mode 5 adds at most one TargetIndexEffect per index and leaves an existing one
                // alone. Other modes clear this index's look animators and set a fixed texture
                // instead.
                if (mode == 5) {
                    val hasIndexEffect = scene.animators.any { animator ->
                        animator is TargetIndexEffect && animator.targetIndex == targetIndex
                    }
                    if (!hasIndexEffect) {
                        scene.animators.add(TargetIndexEffect(sceneView, targetIndex))
                    }
                } else {
                    scene.animators.removeAll(TargetLookFilter(targetIndex))
                    val material = sceneView.getTargetMaterial(targetIndex)
                    // Mode ordinals 2 and 4 share the overlay texture.
                    val texture = when (EnumOrdinals.ordinal(mode)) {
                        0 -> sceneView.targetTexture
                        1 -> sceneView.maskTexture
                        2, 4 -> sceneView.overlayTexture
                        3 -> sceneView.gradientTexture
                        else -> throw UnreachableBranchException(false)
                    }
                    val materialInstance = material.materialInstance
                    val sampler = material.sampler
                    // Start and end colour get the same texture and crossFade is 1, so the
                    // material shows that texture with no blend in progress.
                    materialInstance.setParameter("baseColorStart", texture, sampler)
                    materialInstance.setParameter("baseColorEnd", texture, sampler)
                    materialInstance.setParameter("crossFade", 1.0f)
                }
                // Every target not in state 3 ends up visible after its mode is applied.
                sceneView.getTargetInstance(targetIndex)?.let { instance ->
                    sceneView.setInstanceVisibility(instance, true)
                }
            }

            val activeTargetCount = markerTargets.size
            val totalTargetCount = fragment.maxTargetCount
            // Example: with 3 Positioned targets and maxTargetCount 5, instances 3 and 4 are
            // hidden.
            for (targetIndex in activeTargetCount until totalTargetCount) {
                sceneView.getTargetInstance(targetIndex)?.let { instance ->
                    sceneView.setInstanceVisibility(instance, false)
                }
            }
        }
    }
}
