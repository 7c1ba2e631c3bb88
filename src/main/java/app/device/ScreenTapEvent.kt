package app.device

/** A tap on a scene page's screen, handed to the scan screen (ScanboxHost.dispatch). */
class ScreenTapEvent
