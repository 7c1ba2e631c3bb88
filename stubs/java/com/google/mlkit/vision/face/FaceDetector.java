// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here
// serves; vision-common (InputImage) is the real library. Public API names only.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {
    Task<List<Face>> process(InputImage image);

    @Override
    void close();
}
