/*
 * Suspending wrapper that returns the result of service.runC unchanged.
 */
package app.storage

suspend fun UploadContinuation.serviceSyncC(): Any?
{ return service.runC() }
