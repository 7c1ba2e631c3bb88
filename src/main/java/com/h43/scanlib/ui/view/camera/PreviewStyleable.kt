package com.h43.scanlib.ui.view.camera

import com.h43.jalrarix.R

/** The styleable of [CropablePreviewView]: attribute 0 is its corner radius. */
object PreviewStyleable {
    @JvmField
    val previewViewStyleable: IntArray = R.styleable.CropablePreviewView

    @JvmField
    val previewViewSavedStyleable: IntArray = R.styleable.CropablePreviewView
}
