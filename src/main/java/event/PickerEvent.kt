package event

/**
 * One value that FilePickerViewModel hands to its screen through LiveData: the picked file, or
 * the picker request to accept or reject.
 */
class PickerEvent<out T>(val file: T)
