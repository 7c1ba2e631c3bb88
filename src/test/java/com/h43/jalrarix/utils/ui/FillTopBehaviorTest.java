/*
 * Exercises a CoordinatorLayout behavior that ties a child to the view it is anchored to and sets
 * the child's height from that view's top. setUp attaches the behavior through the child's layout
 * params, so the tests change the same params the behavior reads the anchor from.
 */
package com.h43.jalrarix.utils.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FillTopBehaviorTest {

    private CoordinatorLayout parent;
    private View header;
    private View child;
    private CoordinatorLayout.LayoutParams params;
    private FillTopBehavior<View> behavior;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        parent = new CoordinatorLayout(context);
        header = new View(context);
        // Id 41 is the value the first test anchors to.
        header.setId(41);
        child = new View(context);
        // The height starts at 10, so the 121 checked later can only come from the behavior.
        params = new CoordinatorLayout.LayoutParams(100, 10);
        behavior = new FillTopBehavior<>(context, Robolectric.buildAttributeSet().build());
        params.setBehavior(behavior);
        parent.addView(header);
        parent.addView(child, params);
    }

    @Test
    public void dependsOnlyOnTheViewItIsAnchoredTo() {
        params.setAnchorId(41);
        assertTrue(behavior.layoutDependsOn(parent, child, header));
        View other = new View(parent.getContext());
        other.setId(42);
        assertFalse(behavior.layoutDependsOn(parent, child, other));
    }

    @Test
    public void noAnchorMatchesNoViewEvenOneWithoutId() {
        // A new View's id is View.NO_ID as well, so a bare id comparison would match; the behavior
        // must treat no anchor as no dependency.
        params.setAnchorId(View.NO_ID);
        View withoutId = new View(parent.getContext());
        assertFalse(behavior.layoutDependsOn(parent, child, withoutId));
    }

    @Test
    public void heightFollowsTheTopOfTheDependencyRoundedUp() {
        // A top of 120.4 must give a height of 121, rounded up rather than truncated to 120, and
        // the true result reports that the child changed.
        header.setY(120.4f);
        assertTrue(behavior.onDependentViewChanged(parent, child, header));
        assertEquals(121, child.getLayoutParams().height);
    }
}
