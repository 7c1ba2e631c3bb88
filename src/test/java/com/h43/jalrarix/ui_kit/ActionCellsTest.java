/*
 * Inflates the action cell views with attribute sets from ThemedViewTest and checks how XML
 * attributes and setters drive their child views. ActionOneLineCell covers type, label,
 * clickability, arrow rotation, the aligner value that swaps places with the avatar, and the arrow
 * and button states. ActionTwoLineCell covers subtitle and badge visibility, and
 * ActionTwoLineCellBadge covers its flat look and badge text.
 */
package com.h43.jalrarix.ui_kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cells.BadgeType;
import cells.CellType;
import ui.widgets.PrimaryAlignerValue;

@RunWith(RobolectricTestRunner.class)
public class ActionCellsTest extends ThemedViewTest {

    @Test
    public void oneLineCellReadsTypeLabelAndClickability() {
        // Attribute values are strings, as in layout XML, and the enum value discomfort becomes
        // CellType.Discomfort.
        ActionOneLineCell cell = new ActionOneLineCell(context, attrs(
                "actionCellType", "discomfort", "actionCellLabel", "Pain", "actionCellClickable", "false",
                "actionCellArrowRotated", "true"));
        assertEquals(CellType.Discomfort, cell.getType());
        assertEquals("Pain", cell.getLabel());
        assertFalse(cell.isClickable());
        // Clickable false reaches the inner container too, not just the cell.
        assertFalse(cell.findViewById(R.id.action_cell_container).isClickable());
        assertEquals(90f, cell.findViewById(R.id.action_cell_arrow).getRotation(), 0f);

        // With no attributes, the values below are what a bare XML tag gets.
        ActionOneLineCell plain = new ActionOneLineCell(context, attrs());
        assertEquals(CellType.Avatar, plain.getType());
        assertEquals("", plain.getLabel());
        assertTrue(plain.isClickable());
    }

    @Test
    public void anAlignerValueReplacesTheAvatarUntilCleared() {
        ActionOneLineCell cell = new ActionOneLineCell(context, attrs());
        View avatar = cell.findViewById(R.id.action_cell_avatar);
        TextView value = cell.findViewById(R.id.action_cell_aligner_value);

        // Setting a value shows its text in place of the avatar, and null brings the avatar back.
        cell.setAlignerValue(new PrimaryAlignerValue("12/30"));
        assertEquals("12/30", value.getText().toString());
        assertEquals(View.VISIBLE, value.getVisibility());
        assertEquals(View.GONE, avatar.getVisibility());

        cell.setAlignerValue(null);
        assertEquals(View.GONE, value.getVisibility());
        assertEquals(View.VISIBLE, avatar.getVisibility());
    }

    @Test
    public void theArrowIsEnabledOnlyOnceItHasAListenerOrTheCellIsEnabled() {
        ActionOneLineCell cell = new ActionOneLineCell(context, attrs());
        View arrow = cell.findViewById(R.id.action_cell_arrow);
        // The arrow starts disabled because no listener is set yet.
        assertFalse(arrow.isEnabled());
        int[] clicks = {0};
        // The listener is a Kotlin function type, so the Java lambda must return Unit.
        cell.setOnArrowClickListener(() -> { clicks[0]++; return kotlin.Unit.INSTANCE; });
        assertTrue(arrow.isEnabled());
        arrow.performClick();
        assertEquals(1, clicks[0]);

        // Disabling the cell disables the arrow even though a listener is set.
        cell.setEnabled(false);
        assertFalse(arrow.isEnabled());
        View button = cell.findViewById(R.id.action_cell_button);
        assertEquals(View.GONE, button.getVisibility());
        // The button stays gone until text is set, and even empty text shows it.
        cell.setButtonText("");
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void twoLineCellHidesABlankSubtitleAndShowsAnyBadge() {
        // A subtitle of only spaces counts as blank and is hidden at inflation.
        ActionTwoLineCell cell = new ActionTwoLineCell(context, attrs("actionCellLabel", "Scan", "actionCellSubtitle", "  "));
        assertEquals("Scan", cell.getLabel());
        assertEquals(View.GONE, cell.findViewById(R.id.two_action_cell_subtitle).getVisibility());
        cell.setSubtitle("Due today");
        assertEquals(View.VISIBLE, cell.findViewById(R.id.two_action_cell_subtitle).getVisibility());

        TextView badge = cell.findViewById(R.id.two_action_cell_badge);
        // A badge of 0 is still shown, with the text 0.
        cell.setBadge(0);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("0", badge.getText().toString());
    }

    @Test
    public void badgeCellFlatLookAndBlankBadge() {
        // Flat removes the container background and sets the type icon's left and top margins to
        // zero.
        ActionTwoLineCellBadge cell = new ActionTwoLineCellBadge(context, attrs("badgeCellType", "scan", "badgeCellFlat", "true"));
        assertEquals(BadgeType.Scan, cell.getType());
        assertNull(cell.findViewById(R.id.badge_cell_container).getBackground());
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) cell.findViewById(R.id.badge_cell_type_icon).getLayoutParams();
        assertEquals(0, params.leftMargin);
        assertEquals(0, params.topMargin);

        cell.setBadge("2");
        assertEquals(View.VISIBLE, cell.getBadgeView().getVisibility());
        // A blank badge string hides the badge view, unlike a numeric 0 on the two-line cell.
        cell.setBadge(" ");
        assertEquals(View.GONE, cell.getBadgeView().getVisibility());

        ActionTwoLineCellBadge plain = new ActionTwoLineCellBadge(context, attrs("badgeCellType", "appointment"));
        assertEquals(BadgeType.Appointment, plain.getType());
        // Without flat, the container keeps a background.
        assertTrue(plain.findViewById(R.id.badge_cell_container).getBackground() != null);
    }
}
