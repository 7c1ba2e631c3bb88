package results

/**
 * Marks a failure the app expects and tells the patient about in its own way; the scan card does
 * not count an upload that failed with one as a recent failure (ScanCardViewModel.isRecentlyCompleted).
 */
interface KnownError
