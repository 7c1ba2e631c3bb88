/*
 * Bundles an Auth, a Date and a list of AttachmentList items, and declares no supertype.
 */
package app.events

import app.model.Auth
import java.util.Date

data class ScanDisplayed(val auth: Auth, val date: Date, val listPhotos: List<AttachmentList>)
