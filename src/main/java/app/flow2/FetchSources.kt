package app.flow2

import app.model.Session
import app.storage.FileStore
import app.sync.FileDownloadScheduler
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.flow.Flow
import java.io.File

// The download sources FetchSuspendLambda reads a file's status from, under its names.

/** The chat presenter's download scheduler. */
val MessagePresenter.downloadStore: FileDownloadScheduler get() = patientRepo2

/** A connected view model's download scheduler, from its container as the chat view model takes it. */
val ConnectedViewModel.downloadStore: FileDownloadScheduler get() = kodein.instance()

/** The file store the scheduler's downloads land in. */
val FileDownloadScheduler.resourceStore: FileStore get() = downloadStore

/** The stored file of [url] for the account, emitted again whenever it changes (null until downloaded). */
fun FileStore.observeCache(session: Session, url: String): Flow<File?> = observeFile(session, url)

/** The cached file if one was emitted, else what the store holds for [url] now. */
fun FileStore.resolveCachedFile(session: Session, url: String, cached: File?): File? = cached ?: getFile(session, url)
