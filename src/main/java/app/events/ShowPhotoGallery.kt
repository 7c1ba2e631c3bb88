/*
 * Action naming the photo set id and the photo name to show.
 */
package app.events

data class ShowPhotoGallery(val photosetId: String, val photoName: String):Action() {

}
