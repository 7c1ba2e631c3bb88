package app.tooth.support

/** The message screen's name for the no-browser failure marker. */
typealias BrowserFallback = app.links.NoBrowserFound
