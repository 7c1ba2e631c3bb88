package di

/** The app container as FileDownloadScheduler is built with it (as FileStore names it). */
typealias AppKodein = app.di2.KodeinAwareImpl
