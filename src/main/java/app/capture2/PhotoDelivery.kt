package app.capture2

/**
 * A scene has put its photos into [ScanFlowPresenter.pendingItems]: the flow moves on, and at the
 * step's last node the step is completed with them (see [ScanFlowPresenter.step]).
 */
fun ScanFlowPresenter.deliverPhotos() = step()
