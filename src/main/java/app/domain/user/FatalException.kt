package app.domain.user

/**
 * An error that ends a whole load even where a part of it is optional (the journal's before/after
 * fetch): the session is no longer valid, or the backend is in maintenance.
 */
interface FatalException
