package capture

/** Where the instructions of a scan step are shown: the review pager of the photos taken. */
enum class StepSource {
    REVIEW,
}
