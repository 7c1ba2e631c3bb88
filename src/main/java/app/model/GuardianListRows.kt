package app.model

/** A row of the guardian list's payment section: the summed balance of one currency. */
typealias LabeledSubjectItem = Payment

/** The button row that closes the guardian list's payment section. */
typealias ListFooter = ActionItem
