package app.common

/**
 * A MIME type as the API and the database give it ("image/png", "audio/mpeg", ...).
 */
typealias MimeType = String
