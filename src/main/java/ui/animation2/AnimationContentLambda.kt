/*
 * Passes the drawable and its per-name values straight to AnimatedContentRenderer.render; the
 * parameters match the renderer that AnimationResourceMerger expects.
 */
package ui.animation2

import androidx.compose.runtime.Composable
import animation.TransitionValues
import vector.AnimatedContentRenderer
import vector.AnimatedVectorDrawable

/**
 * Renders the drawable with the merged transition values.
 */
@Composable
fun AnimationContentLambda(
    drawable: AnimatedVectorDrawable,
    values: Map<String, TransitionValues>
) {
    AnimatedContentRenderer.render(
        drawable = drawable,
        values = values
    )
}
