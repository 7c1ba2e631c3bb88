/*
 * Shape annotation that is rebuilt from scratch on each new point. addPoint records the point
 * through StrokePoint, resets this path and redraws the chosen geometry between the fixed start
 * point and the latest point. The first constructor always uses type 0 with the given paint style,
 * while the second takes the type but always strokes.
 */
package annotation;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Shape spanned from the start point to the latest point.
 * Shape types: 0 arrow, 1 circle, 2 ellipse, 3 line, any other value a rectangle.
 */
public final class ShapePath extends StrokePoint {

    public final int shapeType;

    public ShapePath(float startX, float startY, int color, float strokeWidth, Paint.Style paintStyle) {
        super(startX, startY, color, strokeWidth, paintStyle);
        this.shapeType = 0;
    }
    public ShapePath(float startX, float startY, float strokeWidth, int color, int shapeType) {
        super(startX, startY, color, strokeWidth, Paint.Style.STROKE);
        this.shapeType = shapeType;
    }

    @Override
    public final void addPoint(float x, float y) {
        switch (shapeType) {

            // min and max normalise the corners so dragging in any direction works: start
            // (100,100) and point (40,160) give the rectangle 40,100 to 100,160.
            default: {
                super.addPoint(x, y);
                float left;
                float floatX;
                float floatY;
                float right;
                float bottom;
                left = this.startX;
                floatX = Math.min(left, x);
                floatY = Math.min(this.startY, y);
                right = Math.max(this.startX, x);
                bottom = Math.max(this.startY, y);
                this.reset();
                this.addRect(floatX, floatY, right, bottom, this.direction);
                break;
            }

            case 1: {
                super.addPoint(x, y);

                // The value is half the distance between the two points, so the circle has them at
                // opposite ends of a diameter: start (0,0) and point (60,80) give 50 around
                // (30,40).
                float diameter = (float) Math.sqrt(Math.pow(Math.abs((double)(this.startX - x)), (double)2) + Math.pow(Math.abs((double)(this.startY - y)), (double)2)) / 2.0f;
                float circleX = (this.startX + x) / 2.0f;
                float circleY = (this.startY + y) / 2.0f;
                this.reset();
                this.addCircle(circleX, circleY, diameter, direction);
                break;
            }

            case 2: {
                super.addPoint(x, y);
                var top = new RectF(this.startX, this.startY, x, y);

                this.reset();
                this.addOval(top, this.direction);
                break;
            }

            case 0: {
                super.addPoint(x, y);
                // The head's two sides lie 20 degrees either side of the shaft and are 50 units
                // long: from (0,0) to (100,0) the angle is 0, and the side ends are about
                // (53.0,17.1) and (53.0,-17.1).
                var radians = Math.toRadians(40);
                var angle = (float) Math.atan2(y - this.startY, x - this.startX);
                var arrowhead = new Path();

                arrowhead.setFillType(Path.FillType.EVEN_ODD);

                arrowhead.moveTo(x, y);
                float l = 50f;
                arrowhead.lineTo(
                        (float) (x - l * Math.cos(angle - (radians / 2))),
                        (float) (y - l * Math.sin(angle - (radians / 2)))
                );
                arrowhead.lineTo(
                        (float) (x - l * Math.cos(angle + (radians / 2))),
                        (float) (y - l * Math.sin(angle + (radians / 2)))
                );
                arrowhead.close();

                this.reset();
                // reset also drops the constructor's moveTo, so the start point is set again here.
                this.moveTo(this.startX, this.startY);
                this.lineTo(x, y);
                this.addPath(arrowhead);

                break;
            }

            case 3: {
                super.addPoint(x, y);
                reset();
                this.moveTo(this.startX, this.startY);
                this.lineTo(x, y);
                break;
            }

        }
    }
}
