package app.model

/** A step of a scan as the review pages name it (CalneRixHelpAction): the step a review item covers. */
typealias ScanStep = app.dental.ReviewItem
