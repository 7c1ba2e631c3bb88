/*
 * A DocumentEvent wrapping one RegulatoryDocument, compared by value as a data class.
 */
package app.events

import app.domain.user.RegulatoryDocument

data class ShowRegulatoryDocument(val regulatoryDocument: RegulatoryDocument) : DocumentEvent()
