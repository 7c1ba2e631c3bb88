package app.events

/**
 * Equality compares the flag list element by element, and empty is allowed.
 */
data class ShowChangelog(val listMigrationFlag: List<FlagLabel>) : ChangelogEvent()
