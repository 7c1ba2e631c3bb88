/*
 * A page of untyped, nullable patient entries and a flag marking the final page.
 */
package app.model

data class PatientList(
 val patients: List<Any?>,
 val lastPage: Boolean)
