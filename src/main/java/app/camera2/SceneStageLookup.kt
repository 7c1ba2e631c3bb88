package app.camera2

import app.scanbox.ScanStage

/** The stage the review pager runs in (its parent fragment), or null outside one. */
internal fun PagerFragment.getParentStage(): ScanStage? = parentFragment as? ScanStage
