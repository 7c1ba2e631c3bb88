package app.camera;

import B.l0_2;

import android.util.Size;

/**
 * A camera frame that reports its size and pixel format and accepts images through submitImage.
 */
public interface ImageFrame {
        void close();

        Size size();

        FrameFormat format();

        void submitImage(l0_2 image, int i);
    }
