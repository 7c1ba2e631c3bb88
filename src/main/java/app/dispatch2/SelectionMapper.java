/*
 * Positions are packed Offset longs. Callers clamp them in the container (end) space first, then
 * convert them into the text node's (start) space, and only then query the multi-paragraph layout,
 * whose coordinates are local to the text. startCoords is left null by the constructor. While it
 * is null or detached, conversions return positions unchanged and clamping falls back to a zero
 * rect.
 */
package app.dispatch2;

import coords.Painter;
import coords.Rect;
import layout.LayoutCoordinates;
import text.TextLayoutResult;
import androidx.compose.ui.geometry.OffsetKt;

/**
 * Translates positions between two layout coordinate spaces and looks them up in a text layout.
 */
public final class SelectionMapper {

    /**
     * Coordinates of the text node, used as the source space for the bounding box and as the
     * target of toStartBound.
     */
    public LayoutCoordinates startCoords;

    /**
     * Container coordinates, in which clampToBounds works.
     */
    public LayoutCoordinates endCoords;

    public final TextLayoutResult layout;

    public SelectionMapper(TextLayoutResult layout, LayoutCoordinates containerCoordinates) {
        this.layout = layout;
        this.startCoords = null;
        this.endCoords = containerCoordinates;
    }

    /**
     * If there is no start node, the start node is detached, or there is no end node, rect stays
     * zero-sized at the origin and every point clamps to (0,0).
     */
    public final long clampToBounds(long j) {
        LayoutCoordinates start = this.startCoords;
        Rect rect = Rect.ZERO;
        if (start != null) {
            Rect bounds;
            boolean attached = start.isAttached();
            if (attached) {
                LayoutCoordinates end = this.endCoords;
                if (end != null) {
                    // The start node's box expressed in the end space, clipped to bounds.
                    bounds = end.localBoundingBoxOf(start, true);
                } else {
                    bounds = null;
                }
            } else {
                bounds = Rect.ZERO;
            }
            if (bounds != null) {
                rect = bounds;
            }
        }
        // Each axis is clamped separately. For example, a rect of 0..100 by 0..50 turns (120, -5)
        // into (100, 0).
        float x = Painter.getX(j);
        if (x < rect.left) {
            x = rect.left;
        } else {
            x = Painter.getX(j);
            if (x > rect.right) {
                x = rect.right;
            } else {
                x = Painter.getX(j);
            }
        }
        float y = Painter.getY(j);
        if (y < rect.top) {
            y = rect.top;
        } else {
            y = Painter.getY(j);
            if (y > rect.bottom) {
                y = rect.bottom;
            } else {
                y = Painter.getY(j);
            }
        }
        return OffsetKt.Offset(x, y);
    }

    /**
     * The offset comes from the multi-paragraph layout, so the position must be in the text node's
     * own space before the lookup.
     */
    public final int getOffsetForPosition(long position, boolean clampFirst) {
        if (clampFirst) position = this.clampToBounds(position);
        position = this.toStartBound(position);
        return this.layout.multiParagraph.getOffsetForPosition(position);
    }

    /**
     * Always clamps first. It then finds the line at the converted y and checks x against that
     * line's left and right edges, inclusive. A point in the blank area past a short line's end
     * returns false.
     */
    public final boolean isInsideLine(long position) {
        position = this.clampToBounds(position);
        position = this.toStartBound(position);
        float e = Painter.getY(position);
        TextLayoutResult l = this.layout;
        int lineIdx = l.multiParagraph.getLineForVerticalPosition(e);

        return Painter.getX(position) >= l.getLineLeft(lineIdx) &&
                Painter.getX(position) <= l.getLineRight(lineIdx);
    }

    /**
     * Converts from the end space into the start space, and only when both nodes are attached.
     * Otherwise the position passes through unchanged.
     */
    public final long toStartBound(long j) {
        LayoutCoordinates start = this.startCoords;
        if (start != null) {
            boolean is_attached = start.isAttached();
            if (is_attached) {
                LayoutCoordinates end = this.endCoords;

                if (end != null) {
                    boolean is_attached2 = end.isAttached();
                    if (is_attached2) {
                        j = start.localPositionOf(end, j);
                    }
                }
            }
        }
        return j;
    }

    /**
     * Inverse of toStartBound: converts from the start space back into the end space, with the
     * same attachment checks.
     */
    public final long toEndBound(long j) {
        LayoutCoordinates start = this.startCoords;
        if (start != null) {
            boolean is_attached = start.isAttached();
            if (is_attached) {
                LayoutCoordinates end = this.endCoords;
                if (end != null) {
                    boolean is_attached2 = end.isAttached();
                    if (is_attached2) {
                        j = end.localPositionOf(start, j);
                    }
                }
            }
        }
        return j;
    }
}
