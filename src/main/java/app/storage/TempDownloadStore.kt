package app.storage

/** The store that keeps downloaded attachment files and hands out shareable copies of them. */
typealias TempDownloadStore = FileStore
