/*
 * Describes an image by URL together with its Auth.
 */
package app.model

data class RemoteImage(
    val url: String,
    val auth: Auth,
) : ImageInfo()
