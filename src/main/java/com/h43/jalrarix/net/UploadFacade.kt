package com.h43.jalrarix.net

/**
 * The connected API of the remote repositories: Kodein binds app.auth2.ConnectedApiRepository under
 * it, and callers cast to that class for its requests.
 */
interface UploadFacade
