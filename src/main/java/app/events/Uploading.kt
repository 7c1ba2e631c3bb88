package app.events

/**
 * Equality depends on UploadProgress's equals plus the blocked flag.
 */
data class Uploading(val progressObservable: UploadProgress, val blocked:Boolean):BaseScreen()
