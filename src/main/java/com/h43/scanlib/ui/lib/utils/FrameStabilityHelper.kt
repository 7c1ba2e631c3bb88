package com.h43.scanlib.ui.lib.utils

import android.graphics.Bitmap

/**
 * The native library must be loaded before detectStabilityMean is called, or the call throws
 * UnsatisfiedLinkError.
 */
class FrameStabilityHelper {
    /** Implemented in native code. */
    external fun detectStabilityMean(bitmap: Bitmap): Float
}
