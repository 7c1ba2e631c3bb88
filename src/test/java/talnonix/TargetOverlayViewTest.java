/*
 * Checks the oval box that TargetOverlayView works out after a size change. A tall view sizes the
 * box from its height, and a narrow view sizes it from its width. In both cases the box is centred
 * in the view.
 */
package talnonix;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TargetOverlayViewTest {

    private static RectF boxFor(int width, int height) {
        TargetOverlayView view = new TargetOverlayView(RuntimeEnvironment.getApplication());
        // The view is not attached and no layout runs, so the box comes from these two sizes
        // alone. The old width and height are given as zero.
        view.onSizeChanged(width, height, 0, 0);
        return view.getPotatoBox();
    }

    @Test
    public void tallViewTakesTheOvalHeightFromTheViewHeight() {
        RectF box = boxFor(1000, 2000);
        // height min(0.65 * 2000, 0.95 * 1000 * 1.43) = 1300, width min(950, 1300 / 1.43) = 909
        assertEquals(1300, box.height(), 0.01);
        assertEquals(909, box.width(), 0.01);
        // Centred horizontally and vertically: (1000 − 909) / 2 = 45.5 and (2000 − 1300) / 2 =
        // 350.
        assertEquals(45.5, box.left, 0.01);
        assertEquals(350, box.top, 0.01);
    }

    @Test
    public void narrowViewTakesTheOvalSizeFromTheViewWidth() {
        RectF box = boxFor(500, 2000);
        // height min(1300, 475 * 1.43) = 679, width min(475, 1300 / 1.43) = 475
        assertEquals(679, box.height(), 0.01);
        assertEquals(475, box.width(), 0.01);
        assertEquals(12.5, box.left, 0.01);
        // (2000 − 679) / 2 = 660.5, so the box stays vertically centred even when the width is
        // what limits it.
        assertEquals(660.5, box.top, 0.01);
    }
}
