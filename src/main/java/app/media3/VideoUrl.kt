/*
 * Step type carrying a video URL, its thumbnail URL and a title.
 */
package app.media3

data class VideoUrl(
    val videoUrl: String,
    val thumbnailUrl: String,
    val title: String
) : PrescanStepType()
