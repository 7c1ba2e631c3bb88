package annotation;

import android.graphics.Canvas;
import android.os.Parcelable;

/**
 * Drawable, parcelable annotation built point by point. finish() ends both open and unfinished
 * states.
 */
public interface Annotation2 extends Parcelable {

    /**
     * @return true if adding points to the annotation is possible
     */
    boolean isOpen();

    void addPoint(float x, float y);

    void draw(Canvas canvas);

    /**
     * @return true if annotation is finished
     */
    boolean isFinished();

    /**
     * Marks the annotation as finished and no longer open
     */
    void finish();
}
