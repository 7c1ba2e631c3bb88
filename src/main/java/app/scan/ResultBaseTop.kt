package app.scan

/**
 * The parent an ArSceneFragment must be attached under: the scanner stage (ScanFragment, that is
 * ScannerHostFragment), which holds it as its sceneFragment; ScanboxHost is the interface that
 * stage declares as its own.
 */
typealias ResultBaseTop = app.scanbox.ScanboxHost
