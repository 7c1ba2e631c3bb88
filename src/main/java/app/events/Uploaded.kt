package app.events

/**
 * The recorded video has been handed on and its local file removed (RecordVideoViewModel's
 * removeVideoFile): the recording screen finishes, as it does on any event of its view model.
 */
object Uploaded
