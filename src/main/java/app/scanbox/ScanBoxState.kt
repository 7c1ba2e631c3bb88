package app.scanbox

/**
 * The stage above a video/audio scene page (app.ui2.BaseSceneFragment); such a page asks nothing
 * more of it than any stage host.
 */
interface ScanBoxState : StageHost
