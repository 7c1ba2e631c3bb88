/*
 * Converts Offset values to OffsetVector and back, with one shared instance for each direction and
 * one that returns Unit.
 */
package app.ui.common

import animation.OffsetVector
import androidx.compose.ui.geometry.Offset as Painter
import v4.OffsetFactory

// Converts between packed offsets and two-component animation vectors.
class PointMapper(val variant: Int) : (Any?) -> Any? {
   override fun invoke(value: Any?): Any? {
      when (variant) {
         0 -> {
            val packed = (value as Painter).packedValue
            // An unspecified offset has no usable coordinates, so it maps to the shared
            // unspecifiedVector instead of being split into x and y.
            return if (OffsetFactory.isSpecified(packed)) {
               OffsetVector(Painter.xOf(packed), Painter.yOf(packed))
            } else {
               OffsetAnimationDefaults.unspecifiedVector
            }
         }
         // This is the inverse of variant 0: it packs the vector's x and y into one value and
         // wraps it as an Offset.
         1 -> {
            val vector = value as OffsetVector
            val packed = OffsetFactory.pack(vector.x, vector.y)
            return Painter(packed)
         }
         else -> return Unit
      }
   }

   companion object {
      @JvmField
      val TO_VECTOR: PointMapper = PointMapper(0)

      @JvmField
      val FROM_VECTOR: PointMapper = PointMapper(1)

      @JvmField
      val NO_OP: PointMapper = PointMapper(2)
   }
}
