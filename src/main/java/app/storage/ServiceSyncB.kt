/*
 * Suspending wrapper that returns the result of service.runB unchanged.
 */
package app.storage

suspend fun UploadContinuation.serviceSyncB(): Any?
{ return service.runB() }
