/*
 * Clamps and transforms one channel value of a BaseColorSpace. Mode 0 clamps the input to
 * rangeMin..rangeMax before applying inputTransform. Any other mode applies outputTransform first
 * and then clamps its result.
 */
package colorspace

import kotlin.jvm.internal.Lambda

/**
 * A lambda for color space transformations, clamping to the color space's range.
 */
class ColorSpaceTransformLambda(val colorSpace: BaseColorSpace,
                                val mode: Int) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Any Number is accepted and widened to Double, and a non-Number input throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any {
        val value = (input as Number).toDouble()
        return when (mode) {
            MODE_FROM_LINEAR -> colorSpace.inputTransform.transform(
                value.coerceIn(colorSpace.rangeMin, colorSpace.rangeMax)
            )
            else -> colorSpace.outputTransform.transform(value).coerceIn(colorSpace.rangeMin, colorSpace.rangeMax)
        }
    }

    companion object {
        private const val MODE_FROM_LINEAR = 0
    }
}
