/*
 * Measure policy with two behaviours chosen by mode, with source and input cast differently in
 * each. Mode 0 splits the children into handle boxes and link children by their parent data. It
 * sizes each handle box from a rect supplied by an action, measures the link children through
 * LinkMeasurables, and places everything over the full incoming size. Every other mode only passes
 * a layout direction to a popup and reports an empty 0x0 layout.
 */
package app.dispatch2;

import app.dispatch6.ConstraintsFactory;
import app.dispatch6.IntOffsets;
import coords.Rect;
import functions.Action;
import layout.Measurable;
import layout.MeasurePolicy;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Placeable;
import maps.EmptyExtras;
import popup.PlacementBlock;
import popup.PopupLayout;
import tuples.Pair;
import androidx.compose.ui.unit.Constraints;
import unit.IntOffset;
import unit.LayoutDirection;

import java.util.ArrayList;
import java.util.List;

public final class SelectionMeasurePolicy implements MeasurePolicy {
    /**
     * 0 selects the overlay layout; any other value selects the popup path.
     */
    public final int mode;
    /**
     * In mode 0 this is the action handed to LinkMeasurables.measure; otherwise it is a
     * PopupLayout.
     */
    public final Object source;
    /**
     * In mode 0 this is an action returning a list of rects, one per handle child; otherwise it is
     * a LayoutDirection.
     */
    public final Object input;

    public SelectionMeasurePolicy(Object source, int mode, Object input) {
        this.mode = mode;
        this.source = source;
        this.input = input;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
        switch (this.mode) {
            case 0: {
                // Children whose parent data is not a LinkRangeModifier. They are paired by index
                // with the rects below, so the i-th rect sizes the i-th such child.
                ArrayList nonSelectables = new ArrayList<>(measurables.size());
                int count = measurables.size();
                for (int i = 0; i < count; i++) {
                    Object element = measurables.get(i);
                    if (!(((Measurable) element).getParentData() instanceof LinkRangeModifier)) {
                        nonSelectables.add(element);
                    }
                }

                // May return null, in which case handles stays null and the placement block
                // receives null.
                List handlePositions = (List) ((Action) this.input).invoke();
                ArrayList handles = null;
                if (handlePositions != null) {
                    handles = new ArrayList<>(handlePositions.size());
                    int positionCount = handlePositions.size();
                    for (int index = 0; index < positionCount; index++) {
                        Rect it = (Rect) handlePositions.get(index);
                        Pair handle;
                        // A null rect skips both measuring and the list entry, but index still
                        // counts it, so the next rect still pairs with the next child.
                        if (it != null) {
                            // Sizes are floored and the position is rounded. For example, a rect
                            // at left 10.6 and top 3.2 with width 40.9 and height 12.5 gives a
                            // 40x12 constraint placed at (11, 3).
                            Placeable handleMeasurable = ((Measurable) nonSelectables.get(index)).measure(
                                    ConstraintsFactory.create((int) (float) Math.floor(it.width()),
                                            (int) (float) Math.floor(it.height()), 5));
                            long handlePosition = IntOffsets.of(Math.round(it.left), Math.round(it.top));
                            handle = new Pair(handleMeasurable, new IntOffset(handlePosition));
                        } else {
                            handle = null;
                        }

                        if (handle != null) {
                            handles.add(handle);
                        }
                    }
                }

                // Children tagged with LinkRangeModifier, which are measured separately from the
                // handles.
                ArrayList selectables = new ArrayList<>(measurables.size());
                int total = measurables.size();
                for (int i = 0; i < total; i++) {
                    Object element = measurables.get(i);
                    if (((Measurable) element).getParentData() instanceof LinkRangeModifier) {
                        selectables.add(element);
                    }
                }

                ArrayList measuredSelectables = LinkMeasurables.measure(selectables, (Action) this.source);
                // The overlay's size comes from the incoming constraints, not from its children.
                int placementWidth = Constraints.width(constraints);
                int placementHeight = Constraints.height(constraints);

                // The placement block gets the handle pairs, which may be null, and the measured
                // link children.
                ActionLambda3 block = new ActionLambda3(handles, 5, measuredSelectables);

                return scope.layout(placementWidth, placementHeight, EmptyExtras.INSTANCE, block);
            }
            default: {
                ((PopupLayout) this.source).setParentLayoutDirection((LayoutDirection) this.input);

                PlacementBlock empty = PlacementBlock.EMPTY;
                return scope.layout(0, 0, EmptyExtras.INSTANCE, empty);
            }
        }
    }
}
