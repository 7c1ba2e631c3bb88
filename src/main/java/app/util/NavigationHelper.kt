package app.util

import app.scan5.ScanPresenter

/** The scan presenter's helper for its timed jobs (the photo-not-taken error: delayedErrorJob). */
class NavigationHelper(val owner: ScanPresenter)
