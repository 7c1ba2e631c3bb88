package app.download

/** What an APK download reports its progress to (FileRepository.downloadApk, from TempFileRenamer). */
typealias DownloadProgressReporter = app.worker.progress.ProgressReporter
