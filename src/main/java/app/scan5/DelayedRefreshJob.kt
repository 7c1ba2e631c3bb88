/*
 * Reloads the scan files, then disables the navigator's scanner.
 */
package app.scan5

internal suspend fun ScanPresenter.delayedRefreshJob() {
    loadScanFiles()
    navigator.disableScanner()
}
