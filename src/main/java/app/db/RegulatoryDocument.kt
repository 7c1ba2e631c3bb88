/*
 * Holds one document record as a data class; toString labels it DBRegulatoryDocument and prints
 * documentId as id.
 */
package app.db

data class RegulatoryDocument(
    val documentId: Int,
    val accountId: Int,
    val title: String,
    val url: String,
    val signDate: Long,
) {
    override fun toString(): String {
        return "DBRegulatoryDocument(id=$documentId, accountId=$accountId, title=$title, url=$url, signDate=$signDate)"
    }
}
