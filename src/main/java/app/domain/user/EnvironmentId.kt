/*
 * Wraps an environment identifier string in an inline value class, so it cannot be passed where
 * another string type is expected.
 */
package app.domain.user

@JvmInline
value class EnvironmentId(val value: String)
