package app.util3;

import app.collect.CollectionUtils;
import app.collect.ListUtils;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.TextRange;
import java.util.ArrayList;
import java.util.List;

/**
 * Lookups over TextMeasureContext lists sorted by position, mapping a character, line or vertical
 * offset to an entry.
 * A copy of Compose MultiParagraph lookups merged into RangeSearch by R8, moved out of it unchanged;
 * nothing in the app calls them.
 */
public abstract class LibraryRangeSearch {

    // Binary search by character index; returns -(insertion point + 1) when not found.
    public static final int findByCharIndex(final int n, ArrayList list) {
        // Entries must be sorted and non-overlapping, each covering [startIndex, endIndex). An
        // index equal to endIndex belongs to the next entry, and an empty list returns -1.
        int n2 = list.size() - 1;
        int n3 = 0;
        while (n3 <= n2) {
            // The unsigned shift keeps the midpoint right even if the sum passes
            // Integer.MAX_VALUE.
            final int n4 = (n3 + n2) >>> 1;
            final ParagraphInfo textMeasureContext = (ParagraphInfo) list.get(n4);
            int n5;
            if (textMeasureContext.startIndex > n) {
                n5 = 1;
            } else if (textMeasureContext.endIndex <= n) {
                n5 = -1;
            } else {
                n5 = 0;
            }
            if (n5 < 0) {
                n3 = n4 + 1;
            } else {
                if (n5 <= 0) {
                    return n4;
                }
                n2 = n4 - 1;
            }
        }
        // With entries [0,5) and [5,9), searching for 12 returns -3.
        return -(n3 + 1);
    }

    // Binary search by line index; returns -(insertion point + 1) when not found.
    public static final int findByLineIndex(final int n, List list) {
        // Same rule over [startLineIndex, endLineIndex).
        int n2 = list.size() - 1;
        int n3 = 0;
        while (n3 <= n2) {
            final int n4 = (n3 + n2) >>> 1;
            final ParagraphInfo textMeasureContext = (ParagraphInfo) list.get(n4);
            int n5;
            if (textMeasureContext.startLineIndex > n) {
                n5 = 1;
            } else if (textMeasureContext.endLineIndex <= n) {
                n5 = -1;
            } else {
                n5 = 0;
            }
            if (n5 < 0) {
                n3 = n4 + 1;
            } else {
                if (n5 <= 0) {
                    return n4;
                }
                n2 = n4 - 1;
            }
        }
        return -(n3 + 1);
    }

    // Binary search by vertical offset, clamped to the first and last entries.
    public static final int findByOffset(List list, float n) {
        // Offsets at or below 0 give the first index and offsets at or past the last bottom give
        // the last index, so only offsets inside the span are searched. Entries cover [top,
        // bottom).
        if (n <= 0.0f) {
            return 0;
        }
        if (n >= ((ParagraphInfo) CollectionUtils.last(list)).bottom) {
            return ListUtils.lastIndex(list);
        }
        int n2 = list.size() - 1;
        int n3 = 0;
        while (n3 <= n2) {
            final int n4 = (n3 + n2) >>> 1;
            final ParagraphInfo textMeasureContext = (ParagraphInfo) list.get(n4);
            int n5;
            if (textMeasureContext.top > n) {
                n5 = 1;
            } else if (textMeasureContext.bottom <= n) {
                n5 = -1;
            } else {
                n5 = 0;
            }
            if (n5 < 0) {
                n3 = n4 + 1;
            } else {
                if (n5 <= 0) {
                    return n4;
                }
                n2 = n4 - 1;
            }
        }
        // Still reached when the offset falls in a gap between entries.
        return -(n3 + 1);
    }

    public static final void forEachInRange(final ArrayList list, final long n, Function1 value) {
        // Starts at the entry holding the range start, so that index must lie inside an entry.
        // Stops at the first entry starting at or after the range end.
        for (int i = LibraryRangeSearch.findByCharIndex(TextRange.startOf(n), list), size = list.size(); i < size; ++i) {
            final ParagraphInfo textMeasureContext = (ParagraphInfo) list.get(i);
            if (textMeasureContext.startIndex >= TextRange.endOf(n)) {
                break;
            }
            // Zero-length entries are skipped.
            if (textMeasureContext.startIndex != textMeasureContext.endIndex) {
                value.invoke(textMeasureContext);
            }
        }
    }
}
