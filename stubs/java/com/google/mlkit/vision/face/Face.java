// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here
// serves: a detected face's box and head angles under the public API names.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

/** The detector here finds no face, so none is ever made: only what callers read of one. */
public abstract class Face {
    public abstract Rect getBoundingBox();

    public abstract float getHeadEulerAngleX();

    public abstract float getHeadEulerAngleY();

    public abstract float getHeadEulerAngleZ();
}
