/*
 * Holds five nullable per-level strings, each of which may be absent, and is built only in-module.
 */
package app.events

data class LevelCount internal constructor(
    val all: String?,
    val info: String?,
    val warning: String?,
    val alert: String?,
    val goal: String?,
)
