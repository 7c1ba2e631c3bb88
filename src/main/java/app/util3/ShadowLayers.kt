package app.util3

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Java cannot build Compose's shadow layer element (its constructor takes value classes), so
 * ImageShadowUtils.shadow adds it through Modifier.shadow. Colors are packed Color values.
 */
object ShadowLayers {
    @JvmStatic
    fun shadowLayer(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, ambientColor: Long, spotColor: Long): Modifier =
        modifier.shadow(Dp(elevation), shape, clip, Color(ambientColor.toULong()), Color(spotColor.toULong()))
}
