package app.scan.model

import app.dental.ManualFallbackEvent
import app.dental.ScanAssistMenuEvent

/**
 * The scan assist menu's events (label = the step, type picks the name: 0 to 2 the camera stream
 * settings, 3 scan stopped, 4 step skipped, 5 tutorial video full screen).
 */
typealias StepEvent = ScanAssistMenuEvent

/** The manual fallback of scan assist, with the step label and the reason the user chose. */
typealias PhotoEvent = ManualFallbackEvent
