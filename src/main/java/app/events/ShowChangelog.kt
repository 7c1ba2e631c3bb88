/*
 * A ChangelogEvent carrying a list of MigrationFlagModel items, which may be empty.
 */
package app.events

import app.domain.user.MigrationFlagModel

data class ShowChangelog(val listMigrationFlag: List<MigrationFlagModel>) : ChangelogEvent()
