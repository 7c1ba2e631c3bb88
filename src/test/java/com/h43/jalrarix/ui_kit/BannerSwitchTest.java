/*
 * Checks how Banner and Switch turn attributes and setters into the visibility of their child
 * views. Banner parts with no content stay gone, and the close button hides the whole banner.
 * Switch shows its embedded banner only for non-blank text while banner visibility is allowed, and
 * it toggles when the row is clicked.
 */
package com.h43.jalrarix.ui_kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.widgets.BannerType;

@RunWith(RobolectricTestRunner.class)
public class BannerSwitchTest extends ThemedViewTest {

    @Test
    public void bannerReadsItsTypeAndHidesEmptyParts() {
        Banner banner = new Banner(context, attrs("bannerType", "danger", "bannerText", "Scan late", "bannerCloseable", "true"));
        assertEquals(BannerType.Danger, banner.getType());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.banner_message).getVisibility());
        // No action text or subtext was given, so the action button and the subtext stay gone.
        assertEquals(View.GONE, banner.findViewById(R.id.banner_action_button).getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.banner_subtext).getVisibility());

        // The subtext icon needs non-empty text: asking for it with empty text keeps it gone, and
        // once there is text it follows the flag.
        banner.setSubtext("", true);
        assertEquals(View.GONE, banner.findViewById(R.id.banner_subtext_icon).getVisibility());
        banner.setSubtext("Tomorrow", false);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.banner_subtext).getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.banner_subtext_icon).getVisibility());
        banner.setSubtext("Tomorrow", true);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.banner_subtext_icon).getVisibility());

        // Closeable was set, so the close button hides the banner itself.
        banner.findViewById(R.id.banner_close_button).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        assertEquals(BannerType.Information, new Banner(context, attrs()).getType());
    }

    @Test
    public void switchShowsItsBannerOnlyForNonBlankTextWhileAllowed() {
        Switch row = new Switch(context, attrs("switchTitle", "Reminders", "switchBannerText", "  ", "bannerType", "warning"));
        View banner = row.findViewById(R.id.banner);
        assertEquals(View.GONE, banner.getVisibility());
        // Blank banner text reads back as null, not as the spaces that were given.
        assertNull(row.getBannerText());
        // bannerType is the same attribute name that Banner reads.
        assertEquals(BannerType.Warning, row.getBannerType());
        assertNull(row.getSubtitle());
        assertEquals(View.GONE, row.findViewById(R.id.subtitle).getVisibility());

        row.setBannerText("Turn on notifications");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Hiding the banner wins over text being present.
        row.setBannerVisible(false);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aClickOnTheRowTogglesTheSwitch() {
        Switch row = new Switch(context, attrs());
        assertFalse(row.isChecked());
        row.performClick();
        assertTrue(row.isChecked());
        // Disabling the row disables the inner toggle as well.
        row.setEnabled(false);
        assertFalse(row.findViewById(R.id.switch_toggle).isEnabled());
    }
}
