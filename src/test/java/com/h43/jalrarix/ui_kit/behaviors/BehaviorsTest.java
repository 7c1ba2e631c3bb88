/*
 * Calls MarginsBehavior and FollowVerticalScrollBehavior directly, passing a CoordinatorLayout
 * that the views are never added to. MarginsBehavior depends only on the anchor ids read from its
 * attributes and copies the anchor's laid-out extent into the child's margin.
 * FollowVerticalScrollBehavior accepts only vertical nested scrolls, adds up the consumed dy as a
 * negative translation, and restores that offset from saved state.
 */
package com.h43.jalrarix.ui_kit.behaviors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BehaviorsTest {

    private Activity activity;
    private CoordinatorLayout layout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new CoordinatorLayout(activity);
    }

    private MarginsBehavior<View> marginsBehavior(String anchorAttr, String anchorRef) {
        int attr = activity.getResources().getIdentifier(anchorAttr, "attr", activity.getPackageName());
        return new MarginsBehavior<>(activity, Robolectric.buildAttributeSet()
                .addAttribute(attr, anchorRef).build());
    }

    @Test
    public void withoutAnchorsNoViewIsADependency() {
        View anchor = new View(activity);
        anchor.setId(com.h43.jalrarix.R.id.title);
        View view = new View(activity);
        MarginsBehavior<View> behavior = new MarginsBehavior<>(activity, Robolectric.buildAttributeSet().build());
        // -1 marks that no top anchor was set.
        assertEquals(-1, behavior.getTopId());

        assertFalse(behavior.layoutDependsOn(layout, view, new View(activity)));
        // Even a view with a valid id is not a dependency when there are no anchors.
        assertFalse(behavior.layoutDependsOn(layout, view, anchor));
    }

    @Test
    public void marginsFollowTheAnchorOnlyForViewsWithMargins() {
        View anchor = new View(activity);
        anchor.setId(com.h43.jalrarix.R.id.title);
        // Lays the anchor out at 100 by 56 from the origin, so its bottom and height are both 56
        // and its right edge and width are both 100.
        anchor.layout(0, 0, 100, 56);
        MarginsBehavior<View> behavior = marginsBehavior("marginsTopAnchor", "@id/title");
        assertEquals(anchor.getId(), behavior.getTopId());
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(10, 10));

        assertTrue(behavior.layoutDependsOn(layout, view, anchor));
        assertTrue(behavior.onDependentViewChanged(layout, view, anchor));
        // Only the anchored side changes, and the bottom margin stays 0.
        assertEquals(56, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin);

        MarginsBehavior<View> endBehavior = marginsBehavior("marginsEndAnchor", "@id/title");
        View other = new View(activity);
        other.setLayoutParams(new ViewGroup.MarginLayoutParams(10, 10));
        assertTrue(endBehavior.onDependentViewChanged(layout, other, anchor));
        // An end anchor puts the anchor's 100 into the end margin.
        assertEquals(100, ((ViewGroup.MarginLayoutParams) other.getLayoutParams()).getMarginEnd());

        View plain = new View(activity);
        plain.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        // Plain LayoutParams have no margins, so nothing changes and false is returned.
        assertFalse(behavior.onDependentViewChanged(layout, plain, anchor));
    }

    @Test
    public void theViewFollowsVerticalScrollAndKeepsItsOffset() {
        FollowVerticalScrollBehavior<View> behavior =
                new FollowVerticalScrollBehavior<>(activity, Robolectric.buildAttributeSet().build());
        View view = new FrameLayout(activity);

        assertTrue(behavior.onStartNestedScroll(layout, view, view, view, ViewCompat.SCROLL_AXIS_VERTICAL, 0));
        // A scroll that includes the horizontal axis is refused.
        assertFalse(behavior.onStartNestedScroll(layout, view, view, view,
                ViewCompat.SCROLL_AXIS_VERTICAL | ViewCompat.SCROLL_AXIS_HORIZONTAL, 0));

        // A dyConsumed of 30 and then 12 adds up to 42, applied upward as -42.
        behavior.onNestedScroll(layout, view, view, 0, 30, 0, 0, 0, new int[2]);
        behavior.onNestedScroll(layout, view, view, 0, 12, 0, 0, 0, new int[2]);
        assertEquals(-42f, view.getTranslationY(), 0f);

        Parcelable saved = behavior.onSaveInstanceState(layout, view);
        // A real Parcel round trip checks that the saved state can be written and read back.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(saved, 0);
        parcel.setDataPosition(0);
        Parcelable restored = parcel.readParcelable(getClass().getClassLoader());
        parcel.recycle();

        View other = new FrameLayout(activity);
        // Restoring onto a different view applies the saved -42 to that view.
        behavior.onRestoreInstanceState(layout, other, restored);
        assertEquals(-42f, other.getTranslationY(), 0f);
    }
}
