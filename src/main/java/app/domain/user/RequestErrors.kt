package app.domain.user

/** A request the backend refused: a 3xx or 4xx answer without an error class of its own (ApiErrorMapper). */
typealias RequestException = DefaultError

/** An answer or failure that no other error class describes (ApiErrorMapper). */
typealias ResponseException = UnknownError
