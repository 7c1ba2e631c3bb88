/*
 * Contract for a camera frame that reports its size and format, takes camera images and can be
 * closed.
 */
package app.camera;

import androidx.camera.core.ImageProxy;

import android.util.Size;

public interface ImageFrame {
        void close();

        Size size();

        FrameFormat format();

        void submitImage(ImageProxy image, int i);
    }
