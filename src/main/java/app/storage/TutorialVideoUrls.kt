package app.storage

import kotlin.coroutines.CoroutineContext

/** The context the video links are read in (IO). */
val StorageModule.scope: CoroutineContext
    get() = coroutineContext

/**
 * The tutorial's video links, read from the "remote" video URL provider: the general video is its
 * SCANBOX link, the appliance video its BRACE link, the aligner video its ALIGNER link. Blank when
 * none is set.
 */
suspend fun StorageModule.generalVideoUrl(): String = videoUrlStore.scanboxLabel()

suspend fun StorageModule.applianceVideoUrl(): String = videoUrlStore.braceLabel()

suspend fun StorageModule.alignerVideoUrl(): String = videoUrlStore.alignerLabel()
