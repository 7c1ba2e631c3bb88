package app.milestone

/** One file type a file pick accepts, by its MIME type (a wildcard type accepts all). */
data class FormatEntry(val mimeType: String)
