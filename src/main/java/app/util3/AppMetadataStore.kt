package app.util3

import app.dental.AppMetadata

/** The app metadata of the scan running now (set when a scan is bound; the photoset metadata reads it). */
object AppMetadataStore {
    @Volatile
    var current: AppMetadata? = null
}
