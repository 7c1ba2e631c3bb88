package app.sync

/** The download scheduler's local file store (FileDownloadScheduler.downloadStore). */
typealias LocalResourceStore = app.storage.FileStore
