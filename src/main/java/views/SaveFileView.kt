package views

import app.di.Component

/** The save-file screen as its presenter sees it (SaveFileActivity). */
interface SaveFileView : Component {
    /** Asks for the permission to write to the device's shared storage (the screen's launcher). */
    fun requestSavePermission()
}
