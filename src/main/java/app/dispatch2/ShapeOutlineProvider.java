/*
 * Shape that ignores size, layout direction and density and always returns an outline wrapping the
 * path it was built with. SelectionOverlay uses it to clip a link box to its text path.
 */
package app.dispatch2;

import graphics.BrushHolder;
import graphics.DrawTarget;
import graphics.Outline;
import graphics.PathDrawable;
import graphics.Shape;
import unit.Density;
import unit.LayoutDirection;

public final class ShapeOutlineProvider implements Shape {
    public final DrawTarget shape;

    public ShapeOutlineProvider(PathDrawable shape) {
        this.shape = shape;
    }

    @Override
    public final Outline createOutline_Pq9zytI(long size, LayoutDirection layoutDirection, Density density) {
        return new BrushHolder(this.shape);
    }
}
