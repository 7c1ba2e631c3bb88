/*
 * Checks how the video view sizes itself for each scale mode: the helper passes a video size
 * through the view's MediaPlayer size callback, then measures the view against an exact 1000 by
 * 1000 space.
 */
package com.h43.scanlib.ui.view.video;

import static org.junit.Assert.assertEquals;

import android.media.MediaPlayer;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.video2.ScaleMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoSurfaceViewTest {

    private static VideoSurfaceView measured(ScaleMode mode, int videoWidth, int videoHeight) {
        VideoSurfaceView view = new VideoSurfaceView(RuntimeEnvironment.getApplication(), null);
        view.setVideoScalingMode(mode);
        view.onVideoSizeChanged(new MediaPlayer(), videoWidth, videoHeight);
        // Both sides are EXACTLY 1000, so any other measured size comes from the scale mode.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        return view;
    }

    @Test
    public void keepRatioShrinksTheSideThatIsTooLong() {
        // 1920 by 1080 is wider than the square, so the width stays 1000 and the height becomes
        // 1000 × 1080 / 1920 = 562.5, truncated to 562; the tall case mirrors it.
        VideoSurfaceView wide = measured(ScaleMode.KEEP_RATIO, 1920, 1080);
        assertEquals(1000, wide.getMeasuredWidth());
        assertEquals(562, wide.getMeasuredHeight());
        VideoSurfaceView tall = measured(ScaleMode.KEEP_RATIO, 1080, 1920);
        assertEquals(562, tall.getMeasuredWidth());
        assertEquals(1000, tall.getMeasuredHeight());
    }

    @Test
    public void keepRatioIgnoresDifferencesOfOnePercentOrLess() {
        // 1005 / 1000 lies within 1% of the square's ratio, so neither side is shrunk.
        VideoSurfaceView view = measured(ScaleMode.KEEP_RATIO, 1005, 1000);
        assertEquals(1000, view.getMeasuredWidth());
        assertEquals(1000, view.getMeasuredHeight());
    }

    @Test
    public void cropGrowsOneSideToCoverTheView() {
        // Crop keeps the height at 1000 and widens to 1000 × 1920 / 1080 ≈ 1777.8, truncated, so
        // the view grows past its space.
        VideoSurfaceView view = measured(ScaleMode.CROP, 1920, 1080);
        assertEquals(1777, view.getMeasuredWidth());
        assertEquals(1000, view.getMeasuredHeight());
    }

    @Test
    public void fitKeepsTheMeasuredSize() {
        // Fit keeps the measured square and stretches the video into it.
        VideoSurfaceView view = measured(ScaleMode.FIT, 1920, 1080);
        assertEquals(1000, view.getMeasuredWidth());
        assertEquals(1000, view.getMeasuredHeight());
    }
}
