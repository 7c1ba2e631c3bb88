package playlists

/**
 * Appends one entry to a playlist kept as two parallel lists: the title to [titleIds] and the
 * video to [videoIds], so both stay matched by index.
 */
fun addVideo(titleId: Int, videoId: Int, titleIds: MutableList<Int>, videoIds: MutableList<Int>) {
    titleIds.add(titleId)
    videoIds.add(videoId)
}
