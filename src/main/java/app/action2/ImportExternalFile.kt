/*
 * Dialog action that carries a list of FormatEntry values as mimeTypes.
 */
package app.action2

import app.milestone.FormatEntry

data class ImportExternalFile(val mimeTypes: List<FormatEntry>): DialogAction()
