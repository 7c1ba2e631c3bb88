package app.transfer

import app.milestone.TransferEvent

/** When the camera stream (teeth preview) shows during a scan: the configuration's preferred mode. */
typealias TransferMode = TransferEvent
