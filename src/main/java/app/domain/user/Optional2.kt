/*
 * Holder for a single value of any type, which may be null.
 */
package app.domain.user

data class Optional2(val value: Any?)
