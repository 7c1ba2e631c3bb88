package app.storage

/**
 * Outcome of loading the quick-reply list: SuccessResult with the page read, or ErrorResult with
 * the failure and when it happened.
 */
sealed class ResultBase
