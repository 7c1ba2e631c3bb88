package app.settings

import state.ScanStateStore

/** The scan session's detection settings as RgbaImageAnalyzer names its frame source. */
typealias BaseSetting = ScanStateStore
