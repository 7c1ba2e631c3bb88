/*
 * Matching result: the last update time as a Long and its list of photos.
 */
package app.domain.user

data class Matching(
    val lastUpdateDate : Long,
    val photos : List<Photo>
) {
}
