package app.url

/**
 * Inline wrapper around one endpoint URL, used where DMAuthConfig prints its endpoints.
 */
@JvmInline
value class EndpointUrl(val value: String)
