package app.messaging

/**
 * Number of aligners left, as a message about aligner indexes tells it.
 */
data class AlignerNotificationModel(val remaining: Int)
