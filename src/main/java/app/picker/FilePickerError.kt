package app.picker

/** A pick that could not be read, as recorded for the crash reporter. */
class FilePickerError(message: String) : Exception(message)
