package app.milestone

/** The answer picked in the feedback popup shown when advanced mode is turned off. */
enum class FeedbackReason {
    BadExperience,
    TechnicalIssue,
    Other,
}
