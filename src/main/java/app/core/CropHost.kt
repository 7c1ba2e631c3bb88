package app.core

import com.h43.scanlib.ui.view.camera.CropablePreviewView

/** The preview a [CropState] lays its texture out in. */
class CropHost(val view: CropablePreviewView)
