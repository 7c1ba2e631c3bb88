/*
 * Measures CurtainView with chosen MeasureSpecs. An EXACTLY side is kept, and the other side is
 * derived from the drawable's width-to-height ratio and capped by an AT_MOST limit.
 */
package com.h43.jalrarix.ui_kit;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CurtainView sizes itself from its image's aspect ratio on the side that is not fixed. */
@RunWith(RobolectricTestRunner.class)
public class CurtainViewTest extends ThemedViewTest {

    /**
     * Builds a new view for each call, so measurements never carry over.
     */
    private CurtainView measured(int widthSpec, int heightSpec) {
        // ic_cell_arrow is 8dp x 16dp: aspect ratio 0.5
        CurtainView view = new CurtainView(context, attrs("curtainDrawableLeft", "@drawable/ic_cell_arrow"));
        view.measure(widthSpec, heightSpec);
        return view;
    }

    @Test
    public void theFreeSideFollowsTheImageRatioAndExactSizesStay() {
        // An exact width of 300 divided by 0.5 gives a height of 600, which is under the 1000
        // limit.
        CurtainView fitWidth = measured(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(300, fitWidth.getMeasuredWidth());
        assertEquals(600, fitWidth.getMeasuredHeight());

        // An exact height of 400 times 0.5 gives a width of 200.
        CurtainView fitHeight = measured(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(200, fitHeight.getMeasuredWidth());
        assertEquals(400, fitHeight.getMeasuredHeight());

        // With both sides exact, the ratio is ignored.
        CurtainView exact = measured(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(500, exact.getMeasuredWidth());
        assertEquals(400, exact.getMeasuredHeight());
    }

    @Test
    public void anAtMostLimitCapsTheDerivedSide() {
        // 300 divided by 0.5 would give 600, but the AT_MOST limit of 500 caps the height at 500.
        CurtainView capped = measured(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertEquals(500, capped.getMeasuredHeight());
    }
}
