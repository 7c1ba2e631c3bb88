package app.milestone

/**
 * One file format a picker accepts, by its MIME type (the wildcard type for any file): the entries of an
 * ImportExternalFile request (the message screens' attach actions, FormatListSupplier).
 */
data class FormatEntry(val mimeType: String)
