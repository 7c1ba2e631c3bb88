/*
 * Wraps a single nullable name, which @JvmField exposes to Java as a public field.
 */
package app.db

data class DBDSO(@JvmField val name: String?)
