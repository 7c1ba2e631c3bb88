package app.font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis

/**
 * Request for a typeface.
 *
 * @param fontFamily The font family that should be loaded.
 * @param fontWeight The weight of the typeface.
 * @param fontStyle The style of the typeface.
 * @param fontSynthesis How the font should be synthesized if not available.
 */
data class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: FontStyle,
    val fontSynthesis: FontSynthesis,
    val resourceLoaderCacheKey: Any?
)
