/*
 * Holds the content, state and changed flags so a composer can call the content again, and variant
 * picks which showContent implementation receives them.
 */
package app.ui.common

import composables.ContentStateHolder
import helpers.ScreenContent
import modifiers.ViewModelStoreOwnerHolder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.util3.UiHelpers

// Re-invokes the composable content with the captured arguments.
class ContentRetry(
   val content: ViewModelStoreOwnerHolder,
   val state: ContentStateHolder,
   val changed: Int,
   val variant: Int
) : (Composer, Int) -> Unit {
   override fun invoke(composer: Composer, flags: Int) {
      when (variant) {
         0 -> {
            // Bit 0 is set on the captured flags before updateChangedFlags, as in Compose restart
            // lambdas.
            val updatedFlags = updateChangedFlags(changed or 1)
            UiHelpers.showContent(content, state, composer, updatedFlags)
         }
         else -> {
            // Any variant other than 0 goes to ScreenContent with the same flag handling.
            val updatedFlags = updateChangedFlags(changed or 1)
            ScreenContent.showContent(content, state, composer, updatedFlags)
         }
      }
   }
}
