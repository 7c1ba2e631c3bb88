package app.action2

/**
 * Equality compares mimeTypes element by element, so order matters.
 */
data class ImportExternalFile(val mimeTypes: List<app.milestone.FormatEntry>): DialogAction()
