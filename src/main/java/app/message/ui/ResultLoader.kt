/*
 * Shows whatever preview fetchFirstPreview returns for the URLs, and a null result shows nothing.
 */
package app.message.ui

class ResultLoader(val linkPreviewHandler: LinkPreviewHandler, val urls: List<String>) {

    suspend fun run() {
        val res = linkPreviewHandler.fetchFirstPreview(urls)
        res?.let { linkPreviewHandler.showPreview(it) }
    }
}
