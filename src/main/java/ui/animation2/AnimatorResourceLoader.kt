/*
 * Reads an animator from an XML resource by skipping to the first start tag and handing the parser
 * to the set or objectAnimator parser for that root tag. It also holds easing lookups: platform
 * interpolator resource IDs mapped to curves, plus a few prebuilt curves.
 */
package ui.animation2

import android.content.res.Resources
import android.util.Xml
import android.view.animation.BounceInterpolator
import animation.TransitionAnimator
import animation.EasingCurve
import animation.EasingCurves
import parsing.AnimatorParser
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

object AnimatorResourceLoader {

    /**
     * Loads an animator from an XML resource whose root tag is `set` or `objectAnimator`.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun loadAnimator(
        resources: Resources,
        transitionResId: Int,
        theme: Resources.Theme?
    ): TransitionAnimator {
        val parser = resources.getXml(transitionResId)
        val attrs = Xml.asAttributeSet(parser)
        //skip everything till the first start tag
        AnimatorParser.skipToStartTag(parser)

        // After the skip, the parser sits on the root tag, so its name picks the parser; any other
        // root throws XmlPullParserException. The theme, possibly null, passes through unchanged.
        return when (parser.name) {
            "set" ->
                AnimatorParser.parseSet(theme, resources, parser, attrs)
            "objectAnimator" ->
                AnimatorParser.parseObjectAnimator(theme, resources, parser, attrs)
            else ->
                throw XmlPullParserException("Unknown tag: " + parser.name)
        }
    }

    /**
     * IDs repeated in this list map to the same curve each time, so the map holds one entry per
     * distinct ID.
     */
    val interpolatorsByName = hashMapOf(
        android.R.anim.linear_interpolator to EasingCurves.linear,
        android.R.interpolator.fast_out_linear_in to EasingCurves.fastOutLinearIn,
        android.R.interpolator.fast_out_slow_in to EasingCurves.fastOutSlowIn,
        android.R.interpolator.linear to EasingCurves.linear,
        android.R.interpolator.linear_out_slow_in to EasingCurves.linearOutSlowIn,
        android.R.interpolator.fast_out_linear_in to EasingCurves.fastOutLinearIn,
        android.R.interpolator.fast_out_slow_in to EasingCurves.fastOutSlowIn,
        android.R.interpolator.linear_out_slow_in to EasingCurves.linearOutSlowIn
    )

    val linearInterpolator = EasingCurve(1)
    val accelerateInterpolator = EasingCurve(2)
    val decelerateInterpolator = EasingCurve(3)
    /**
     * Wraps the platform BounceInterpolator instead of taking a number like the curves above.
     */
    val bounceInterpolator = BounceCurve(BounceInterpolator())
}
