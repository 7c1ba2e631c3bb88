/*
 * Holds an employee's id, full name, owning DSO id and optional email.
 */
package app.model

data class DSOEmployee(
    val id: Int,
    val fullname: String,
    val dsoId: Int,
    val email: String?,
)
