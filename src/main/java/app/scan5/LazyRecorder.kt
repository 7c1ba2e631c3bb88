package app.scan5

/** The lazy initializers ScanPresenter builds (kind 0 the first position, else the AlignerController). */
typealias LazyRecorder = ChartValueSource
