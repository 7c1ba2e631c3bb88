/*
 * Wraps one nullable name; data-class equality compares only that name.
 */
package app.model

data class DSO(val name: String?)
