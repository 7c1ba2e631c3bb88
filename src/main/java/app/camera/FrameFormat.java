/*
 * Two pixel layouts an ImageFrame can report: RGBA or YUV.
 */
package app.camera;

public enum FrameFormat {
        RGBA,
        YUV
    }
