package app.actions

import app.events.OpenLinks
import app.message.ui.LinkPreviewHandler
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import preview.LinkPreview

/**
 * Kind 14 of the merged click actions (moved out of app.dispatch2.ActionHandler's detached kinds):
 * a click on a doctor chat link preview hands the preview's links, in priority order, to the view
 * model.
 */
class ClickAction(
    val arg0: Any?,
    val kind: Int,
    val arg1: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            14 -> {
                val callbacks = (arg0 as LinkPreviewHandler).callbacks
                val preview = arg1 as LinkPreview
                val links = ArrayList<String>()
                val deepLink = preview.appLinkUrl
                if (deepLink != null) {
                    links.add(deepLink)
                }
                val fallbackLink = preview.webUrl
                if (fallbackLink != null) {
                    links.add(fallbackLink)
                }
                // Builds the same ordered list as kind 9, but hands it to the view model instead
                // of opening it here.
                links.add(preview.url)
                (callbacks.target as MessageDoctorActivity).viewModel().dispatch(OpenLinks(links))
                return Unit
            }

        }
        return Unit
    }
}
