/*
 * Inflates TitleSubtitleRadioButton, TaggedButton, TwoLineCell, CounterCard and
 * ScanInformationLineCell with attribute sets from ThemedViewTest and checks what their attributes
 * and setters do to their child views. The radio row's listener fires only on real changes, and
 * its uncheck-on-click can be turned off. Badges and subtitles show only for some types or for
 * non-empty text. The counter card disables on the literal value 0 and swaps to a shimmer while
 * loading.
 */
package com.h43.jalrarix.ui_kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.widgets.TwoLineCellType;

@RunWith(RobolectricTestRunner.class)
public class UiKitCellsTest extends ThemedViewTest {

    @Test
    public void radioRowReportsOnlyRealChangesAndMirrorsTheInnerButton() {
        TitleSubtitleRadioButton row = new TitleSubtitleRadioButton(context, attrs("radioTitle", "Morning"));
        List<Boolean> calls = new ArrayList<>();
        // Records each value the listener receives. The lambda returns Unit because the listener
        // is a Kotlin function type.
        row.setOnCheckedChangeListener(checked -> { calls.add(checked); return kotlin.Unit.INSTANCE; });

        row.setChecked(true);
        // A second identical setChecked is not a change and must not call the listener.
        row.setChecked(true);

        assertEquals(1, calls.size());
        assertTrue(((MaterialRadioButton) row.findViewById(R.id.radio_button)).isChecked());
        TextView title = row.findViewById(R.id.title);
        assertEquals("Morning", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        // There is no subtitle attribute, so the subtitle view is gone.
        assertEquals(View.GONE, row.findViewById(R.id.subtitle).getVisibility());
    }

    @Test
    public void aClickUnchecksOnlyWhenUncheckableFromClick() {
        TitleSubtitleRadioButton row = new TitleSubtitleRadioButton(context, attrs());
        // By default a click toggles the row, so the second click unchecks it.
        row.performClick();
        assertTrue(row.isChecked());
        row.performClick();
        assertFalse(row.isChecked());

        // The row is unchecked here. From now on, clicks can check it but not uncheck it.
        row.setUncheckableFromClick(false);
        row.performClick();
        row.performClick();
        assertTrue(row.isChecked());
    }

    @Test
    public void taggedButtonTakesLabelAndTagFromAttributes() {
        TaggedButton button = new TaggedButton(context, attrs("taggedButtonLabel", "Scan", "taggedButtonTag", "New"));
        assertEquals("Scan", button.getLabel());
        assertEquals("New", button.getTagText());

        TaggedButton bare = new TaggedButton(context, attrs());
        // A missing label reads as an empty string.
        assertEquals("", bare.getLabel());
    }

    @Test
    public void onlyLockedAndUnlockedCellsShowTheBadge() {
        TwoLineCell cell = new TwoLineCell(context, attrs("cellType", "locked", "cellTitle", "Badges", "cellBadge", "3"));
        View badge = cell.findViewById(R.id.two_line_cell_badge);
        assertEquals(TwoLineCellType.Locked, cell.getType());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", cell.getBadgeText().toString());

        cell.setType(TwoLineCellType.Help);
        // Help is neither locked nor unlocked, so the badge hides.
        assertEquals(View.GONE, badge.getVisibility());

        cell.setType(TwoLineCellType.Unlocked);
        // Going through Unlocked to null still ends with the badge hidden.
        cell.setType(null);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void anEmptySubtitleIsHidden() {
        TwoLineCell cell = new TwoLineCell(context, attrs("cellTitle", "Help"));
        View subtitle = cell.findViewById(R.id.two_line_cell_subtitle);
        assertEquals(View.GONE, subtitle.getVisibility());
        assertEquals(null, cell.getType());

        cell.setSubtitle("Read more");
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        // Empty text hides the subtitle again.
        cell.setSubtitle("");
        assertEquals(View.GONE, subtitle.getVisibility());
    }

    @Test
    public void counterCardDisablesOnlyForTheExactZeroAndHidesContentWhileLoading() {
        CounterCard card = new CounterCard(context, attrs("counterType", "message", "counterLabel", "Messages", "counterValue", "0"));
        assertEquals(ui.widgets.NotificationType.Message, card.getType());
        assertFalse(card.findViewById(R.id.counter_card_container).isEnabled());
        assertFalse(card.findViewById(R.id.counter_card_value).isEnabled());

        // The check is on the text, not the number: 00 is not the string 0, so the card is
        // enabled.
        card.setValueString("00");
        assertTrue(card.findViewById(R.id.counter_card_container).isEnabled());

        // Loading swaps the label and value for the shimmer, and turning it off brings them back.
        card.setLoading(true);
        assertEquals(View.VISIBLE, card.findViewById(R.id.counter_card_shimmer).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.counter_card_label).getVisibility());
        card.setLoading(false);
        assertEquals(View.GONE, card.findViewById(R.id.counter_card_shimmer).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.counter_card_value).getVisibility());
    }

    @Test
    public void scanRowShowsItsSecondIconExceptWhileAnalysingAndHidesABlankBadge() {
        ScanInformationLineCell row = new ScanInformationLineCell(context, attrs("scanInfoType", "goBack", "scanInfoLabel", "12 May", "scanInfoBadge", " "));
        assertEquals(ui.widgets.CellType.GoBack, row.getType());
        assertEquals("12 May", row.getLabel());
        assertEquals(View.VISIBLE, row.findViewById(R.id.scan_info_arrow).getVisibility());
        // A badge string of only spaces is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.scan_info_badge).getVisibility());

        row.setType(ui.widgets.CellType.Analysing);
        // Analysing hides the second icon that goBack showed.
        assertEquals(View.GONE, row.findViewById(R.id.scan_info_arrow).getVisibility());
        row.setTextBadge("New");
        assertEquals(View.VISIBLE, row.findViewById(R.id.scan_info_badge).getVisibility());

        ScanInformationLineCell plain = new ScanInformationLineCell(context, attrs());
        assertEquals(ui.widgets.CellType.Analysing, plain.getType());
    }
}
