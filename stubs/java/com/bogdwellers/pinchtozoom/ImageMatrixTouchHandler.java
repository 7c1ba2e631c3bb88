// Stand-in for ImageMatrixTouchHandler of the pinch-to-zoom library com.bogdwellers:pinchtozoom,
// which no registry serves: a touch listener that pinch-zooms and drags the image of an ImageView
// through its image matrix. pointers holds the ids of the fingers down; state.matrix is the matrix.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageMatrixTouchHandler implements View.OnTouchListener {

    public static class State {
        public final Matrix matrix = new Matrix();
    }

    public final List<Integer> pointers = new ArrayList<>();
    public final State state = new State();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public ImageMatrixTouchHandler(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                state.matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The first touch starts from the matrix the view's own scale type gave the image.
        if (view instanceof ImageView && ((ImageView) view).getScaleType() != ImageView.ScaleType.MATRIX) {
            state.matrix.set(((ImageView) view).getImageMatrix());
        }
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                pointers.add(event.getPointerId(index));
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            case MotionEvent.ACTION_MOVE:
                // One finger drags the image; two or more are handled by the scale detector.
                if (pointers.size() == 1) {
                    state.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                pointers.remove(Integer.valueOf(event.getPointerId(index)));
                break;
            default:
                break;
        }
        scaleDetector.onTouchEvent(event);
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(state.matrix);
        }
        return true;
    }
}
