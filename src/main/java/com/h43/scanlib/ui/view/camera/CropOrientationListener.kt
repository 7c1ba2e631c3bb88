package com.h43.scanlib.ui.view.camera

import android.content.Context
import android.view.OrientationEventListener
import android.view.View
import app.logging.ClinicLogger

/**
 * Watches the device orientation while enabled and runs [onRotated] each time the display
 * rotation of [view] changes.
 */
class CropOrientationListener(
    context: Context,
    private val view: View,
    private val onRotated: () -> Unit,
    private val logger: ClinicLogger,
) : OrientationEventListener(context) {
    private var lastRotation = -1

    override fun onOrientationChanged(orientation: Int) {
        val rotation = view.display?.rotation ?: return
        if (rotation != lastRotation) {
            lastRotation = rotation
            logger.debug("display rotation $rotation")
            onRotated()
        }
    }
}
