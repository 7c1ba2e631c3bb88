/*
 * Composable content that provides a label text style from the content typography token. Inside
 * that local it renders ConditionalContentLambda, passing it a second style looked up by index.
 * The top and supporting values reach that lambda as its textColor and backgroundColor.
 */
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import app.compose.ComposableLambdas
import app.tokens.TypographyToken

class ComposeBoxLambda(
    private val enabled: Boolean,
    private val leading: Function2<Composer, Int, Unit>?,
    private val trailing: Function2<Composer, Int, Unit>,
    private val title: Function2<Composer, Int, Unit>,
    private val top: Long,
    private val supporting: Long,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole body, keeping the previous output, when the low two bits of changed
        // equal 2 and the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val contentStyle = TypographyStyles.forToken(composer, TypographyToken.CONTENT)
            val actionStyle = TypographyStyles.forIndex(composer, 10)
            val provided = TextComponents.LocalLabelStyle.provides(contentStyle)
            // The content lambda goes through ComposableLambdas.remember under a fixed key before
            // being provided.
            CompositionLocalProvider(
                provided,
                ComposableLambdas.remember(
                    835891690,
                    ConditionalContentLambda(enabled, leading, trailing, title, actionStyle, top, supporting),
                    composer,
                ),
                composer,
                56,
            )
        }
    }
}
