package app.events

/**
 * Opens the first of [image] that an installed app can handle: a link preview's deep link, its
 * fallback link, then its url, in that order.
 */
data class OpenLinks(val image: List<String>) : AttachmentAction()
