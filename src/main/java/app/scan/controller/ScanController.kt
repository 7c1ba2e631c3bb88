package app.scan.controller

import app.scan5.ScanPresenter

/**
 * The scan engine the pause menu drives (ContainerFragment's StateCollector): the presenter its
 * parent ScanFragment holds, whose view is the scan flow and whose steps the menu events are
 * labelled with.
 */
typealias ScanController = ScanPresenter
