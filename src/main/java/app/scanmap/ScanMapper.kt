package app.scanmap

/**
 * The prescan video list's adapter as MultiTaskLambda kind 15 receives it (VideoPreviewAdapter
 * passes itself with the clicked step type).
 */
typealias ScanMapper = app.video.VideoPreviewAdapter
