package app.model

/**
 * A practice id of an employee account, as stored in the account row's practice_ids column.
 */
typealias PracticeAccess = String
