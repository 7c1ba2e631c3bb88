/*
 * Builds one transition from the disable flag and the configured easing. Each step's animator then
 * fills a remembered TransitionValues at the set's progress, and the results are merged by step
 * name into an insertion-ordered map. The merged map and the configured drawable go to the
 * supplied renderer composable.
 */
package ui.animation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import animation.TransitionSpec
import animation.TransitionValues
import animation.TransitionFactory
import vector.AnimatedVectorDrawable
import java.util.LinkedHashMap

@Composable
fun AnimationResourceMerger(
    disableAnimations: Boolean,
    animationSet: TransitionSpec,
    renderer: @Composable (animatedVectorDrawable: AnimatedVectorDrawable, transitionValues: Map<String, TransitionValues>) -> Unit
) {
    // Recreated on every composition and shared by all steps, unlike the per-step values below,
    // which are remembered.
    val transitionData =
        TransitionFactory.createTransition(
            disableAnimations,
            animationSet.config.easing
        )

    // LinkedHashMap keeps the steps in insertion order
    val partialTransitionData = LinkedHashMap<
        String,
        TransitionValues>()

    // Each remember in this loop is matched to its step by loop position, so steps need to keep
    // their order and count across recompositions.
    for (safeAnimator in animationSet.steps) {
        // empty values object, remembered for this step
        val animationData = remember { TransitionValues() }

        // the step's animator fills in its values for the transition
        safeAnimator.animator.animate(
            transitionData,
            animationData,
            animationSet.progress
        )

        // steps sharing a name are merged; values set by the later step win
        val foundData = partialTransitionData[safeAnimator.name]
        // Only non-null slots copy over. If step one named "a" sets slot0 and slot1 and step two
        // named "a" sets only slot0, the entry keeps step two's slot0 and step one's slot1.
        if (foundData != null) {
            animationData.slot0?.let { foundData.slot0 = it }
            animationData.slot1?.let { foundData.slot1 = it }
            animationData.slot2?.let { foundData.slot2 = it }
            animationData.slot3?.let { foundData.slot3 = it }
            animationData.slot4?.let { foundData.slot4 = it }
            animationData.slot5?.let { foundData.slot5 = it }
            animationData.slot6?.let { foundData.slot6 = it }
            animationData.slot7?.let { foundData.slot7 = it }
            animationData.slot8?.let { foundData.slot8 = it }
            animationData.slot9?.let { foundData.slot9 = it }
            animationData.slot10?.let { foundData.slot10 = it }
            animationData.slot11?.let { foundData.slot11 = it }
            animationData.slot12?.let { foundData.slot12 = it }
            animationData.slot13?.let { foundData.slot13 = it }
            animationData.slot14?.let { foundData.slot14 = it }
            animationData.slot15?.let { foundData.slot15 = it }
        } else {
            // The first step with a name stores its own remembered object, which later steps with
            // that name then change in place.
            partialTransitionData[safeAnimator.name] = animationData
        }
    }
    renderer(
        animationSet.config.drawable,
        partialTransitionData
    )
}
