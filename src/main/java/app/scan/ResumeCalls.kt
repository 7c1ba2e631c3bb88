package app.scan

import app.monitor.tracking.IdleMonitor
import app.scan5.ScanPresenter

/*
 * The scan engine's members the pause menu's Resume (StateCollector) sets.
 */

/**
 * The idle overlay of the scan: the movement timer whose expiry shows the targets overlay at the
 * next step (ScanPresenter.showCurrentStep).
 */
val ScanPresenter.overlay: IdleMonitor?
    get() = mediaController.movementTimer

/** The overlay was dismissed from the menu: the timer counts as expired, so the next step shows it. */
var IdleMonitor.dismissed: Boolean
    get() = expired
    set(value) {
        expired = value
    }
