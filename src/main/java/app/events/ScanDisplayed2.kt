/*
 * Holds an Auth, a Date and a mutable list of Title; changing the list changes equality and
 * hashCode.
 */
package app.events

import app.model.Auth
import java.util.Date

data class ScanDisplayed2(
	public val auth: Auth,
	public val date: Date,
	public val listPhotos: MutableList<Title>
) {
	override fun toString(): String = "ScanDisplayed(auth=$auth, date=$date, listPhotos=$listPhotos)"
}
