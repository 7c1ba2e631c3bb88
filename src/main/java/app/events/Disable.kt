/*
 * EmailAction carrying one contact email string; equality compares only that string.
 */
package app.events

data class Disable(public val contactEmail: String) : EmailAction
