/*
 * Suspending wrapper that returns the result of service.runA unchanged.
 */
package app.storage

suspend fun UploadContinuation.serviceSyncA(): Any?
{ return service.runA() }
