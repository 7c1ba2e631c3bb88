/*
 * Immutable author record with nullable name parts plus flags for the current user and for a
 * doctor.
 */
package app.events

data class AuthorInfo(
    public val isCurrentUser: Boolean,
    public val fullname: String?,
    public val firstName: String?,
    public val lastName: String?,
    public val isFromDoctor: Boolean
)
