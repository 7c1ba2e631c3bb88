package app.network2

/**
 * A remote repository that makes its requests through the app's API clients (ConnectedApiRepository,
 * UploadRepository implement it); callers use the classes themselves.
 */
interface ApiSource
