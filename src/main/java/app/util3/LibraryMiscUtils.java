/*
 * Builds text-selection endpoints from layout objects and decides whether an HTTP method carries a
 * request body. buildSelection computes both ends through offsetForBoundary, which reads a packed
 * range and turns one half of it into an anchor with textLayoutResult.b. resolveOffsetMapping
 * chooses between the given anchor, a computed anchor value and a fresh anchor. copyWithLevel
 * rebuilds an anchor at a new offset. Nothing is stored between calls.
 */
package app.util3;

import android.os.Build;

import java.io.File;

/**
 * Routines that R8 merged into MiscUtils from libraries (Compose text selection adjustment over
 * obfuscated names, OkHttp's request-body rule), moved out of MiscUtils unchanged; nothing in the
 * app calls them.
 */
public abstract class LibraryMiscUtils {

    /**
     * The start end uses increaseLevel true and the end uses false. crossed is whether layout.n1()
     * equals 1; it serves as the ltr flag and also goes into the result.
     */
    public static final E0.n_2 buildSelection(T5.q_2 layout, E0.j_2 adjustment) {
        boolean crossed = layout.n1() == 1;
        A7.h_2 info = (A7.h_2) layout.t0;
        return new E0.n_2(offsetForBoundary(info, crossed, true, adjustment), offsetForBoundary(info, crossed, false, adjustment), crossed);
    }

    /**
     * The comparison is exact and case-sensitive: GET and HEAD give false, while any other string,
     * even get, gives true.
     */
    public static final boolean requiresBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static final E0.m_2 resolveOffsetMapping(T5.q_2 layout, A7.h_2 textLayoutResult, E0.m_2 mapping) {
        E0.m_2 transformedOffset = mapping;
        boolean ltr = layout.Y;
        int lineStartFromOffset = textLayoutResult.c;
        int lineEndFromOffset = textLayoutResult.b;
        int codepointInLine;
        // For ltr the chosen offset is b and the other is c; for rtl they swap.
        if (ltr) {
            codepointInLine = lineEndFromOffset;
        } else {
            codepointInLine = lineStartFromOffset;
        }
        le.g_2 lineLazy = app.dispatch6.I3_2.b(3, new E0.q_2(textLayoutResult, codepointInLine, 0));
        int otherOffset = ltr ? lineStartFromOffset : lineEndFromOffset;
        le.g_2 anchorLazy = app.dispatch6.I3_2.b(3, new E0.p_2(textLayoutResult, codepointInLine, otherOffset, layout, lineLazy));
        // Only a mapping whose c equals 1 is examined further; any other mapping is replaced by
        // the anchor value.
        if (1L != mapping.c) {
            transformedOffset = (E0.m_2) anchorLazy.getValue();
        } else {
            int lineNumberFromOffset = textLayoutResult.d;
            // When the chosen offset equals d, the mapping is returned unchanged.
            if (codepointInLine != lineNumberFromOffset) {
                G1.G_2 offsetMapping = (G1.G_2) textLayoutResult.e;
                int previousLine = offsetMapping.f(lineNumberFromOffset);
                // If the line value differs from offsetMapping.f(d), the anchor value is used.
                if (((Number) lineLazy.getValue()).intValue() != previousLine) {
                    transformedOffset = (E0.m_2) anchorLazy.getValue();
                } else {
                    int previousOffset = mapping.b;
                    long range = offsetMapping.l(previousOffset);
                    // Here b >= c && b > c reduces to b > c, and the XOR with ltr decides whether
                    // the offset must lie before or after d. For example, ltr true with b 5 and c
                    // 2 gives false, so the test is codepointInLine > d. A d of -1 always takes
                    // this branch.
                    if (lineNumberFromOffset == -1 || codepointInLine != lineNumberFromOffset
                            && (ltr ^ (lineEndFromOffset >= lineStartFromOffset && lineEndFromOffset > lineStartFromOffset)
                                    ? codepointInLine < lineNumberFromOffset
                                    : codepointInLine > lineNumberFromOffset)) {
                        int rangeCompanion = G1.J_2.c;
                        // The range from l packs two offsets into its high and low 32 bits. If
                        // previousOffset matches neither, a fresh anchor at codepointInLine is
                        // built; otherwise the anchor value is used.
                        transformedOffset = previousOffset != (int) (range >> 32) && previousOffset != (int) (0xffffffffL & range)
                                ? textLayoutResult.b(codepointInLine)
                                : (E0.m_2) anchorLazy.getValue();
                    } else {
                        transformedOffset = textLayoutResult.b(codepointInLine);
                    }
                }
            }
        }
        return transformedOffset;
    }

    /**
     * The new anchor keeps the old one's c and takes its first field from e.a at the new offset.
     */
    public static final E0.m_2 copyWithLevel(E0.m_2 anchor, A7.h_2 textLayoutResult, int offset) {
        R1.h_2 direction = ((G1.G_2) textLayoutResult.e).a(offset);
        long selectableId = anchor.c;
        return new E0.m_2(direction, offset, selectableId);
    }

    public static final E0.m_2 offsetForBoundary(A7.h_2 textLayoutResult, boolean ltr, boolean increaseLevel, E0.j_2 adjustment) {
        // increaseLevel chooses b as the input offset to the adjustment; otherwise c is used.
        long range = adjustment.a(textLayoutResult, increaseLevel ? textLayoutResult.b : textLayoutResult.c);
        long offset;
        // The XOR picks the high 32 bits when exactly one of ltr and increaseLevel is true, and
        // the low 32 bits when both or neither are. For example, ltr true and increaseLevel true
        // use the low half.
        if (ltr ^ increaseLevel) {
            int rangeCompanion = G1.J_2.c;
            offset = range >> 32;
        } else {
            int rangeCompanion = G1.J_2.c;
            offset = 0xffffffffL & range;
        }
        return textLayoutResult.b((int) offset);
    }
}
