/*
 * A ViewBase case holding only Metadata; toString labels it "Nothing".
 */
package app.dental

data class NothingFound(
	val metadata: Metadata,
) : ViewBase() {
	override fun toString(): String {
		return "Nothing(metadata=$metadata)"
	}
}
