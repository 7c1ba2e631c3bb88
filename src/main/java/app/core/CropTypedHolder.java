/*
 * Applies a crop to the patient list's preview. The crop ratio, given as fractions of a view
 * rectangle, is mapped onto that rectangle. The preview's content view is then scaled from its
 * top-left corner and shifted so the cropped area covers the whole preview size. Nothing happens
 * until the preview size and the view rectangle are set.
 */
package app.core;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import com.h43.scanlib.ui.view.camera.CropablePreviewView;
import java.util.Objects;
import app.crop.CropDefaults;
import app.crop.PatientsListFragmentView;
import app.logging.ClinicLogger;

/**
 * The crop-preview role of TypedHolder (kind 6: a preview's crop ratio applied to its content view
 * through scale and translation), which nothing in the app creates, moved out of TypedHolder
 * unchanged.
 */
public final class CropTypedHolder {
    public int kind;
    public Object target;
    public Object primary;
    /**
     * Preview size (Size); while it is null, applyCropTransform returns without effect.
     */
    public Object secondary;
    /**
     * View rectangle (Rect) the ratio is mapped onto; while it is null, applyCropTransform also
     * does nothing.
     */
    public Object tertiary;
    public Object extra;

    public CropTypedHolder(PatientsListFragmentView patientsListFragmentView, ClinicLogger clinicLogger) {
        kind = 6;
        target = patientsListFragmentView;
        primary = clinicLogger;
        extra = CropDefaults.defaultRect;
    }

    public void applyCropTransform() {
        Size previewSize = (Size) secondary;
        if (previewSize == null) {
            return;
        }
        Rect viewRect = (Rect) tertiary;
        if (viewRect == null) {
            return;
        }
        RectF cropRatio = (RectF) extra;
        previewSize.toString();
        viewRect.toString();
        Objects.toString(cropRatio);
        ((ClinicLogger) primary).getClass();
        RectF ratio = (RectF) extra;
        RectF bounds = new RectF(viewRect);
        // Map the relative crop ratio onto the view bounds
        float cropLeft = bounds.width() * ratio.left + bounds.left;
        float cropTop = bounds.height() * ratio.top + bounds.top;
        float cropRight = bounds.width() * ratio.right + bounds.left;
        float cropBottom = bounds.height() * ratio.bottom + bounds.top;
        RectF cropRect = new RectF(cropLeft, cropTop, cropRight, cropBottom);
        float rectLeft = cropRect.left;
        float rectTop = cropRect.top;
        float width = cropRect.width();
        float height = cropRect.height();
        // Scale so that the crop area covers the whole preview, then center it
        float scale = Math.max(previewSize.getWidth() / width, previewSize.getHeight() / height);
        float overflowX = width * scale - previewSize.getWidth();
        float half = 2;
        // Example: view rect 0,0,1000,1000 and ratio 0.1,0.1,0.6,0.6 give a 500×500 crop at
        // 100,100. For a 1000×800 preview, scale is max(2, 1.6) = 2. The overflow is 0
        // horizontally and 200 vertically, so the translation is −200 by −300.
        float translationX = -(overflowX / half + rectLeft * scale);
        float translationY = -((height * scale - previewSize.getHeight()) / half + rectTop * scale);
        PatientsListFragmentView owner = (PatientsListFragmentView) target;
        owner.getClass();
        int marker = CropablePreviewView.classMarker;
        CropablePreviewView view = owner.cropView;
        view.getClass();
        view.preview.getClass();
        View content = view.contentView;
        // A pivot at 0,0 makes the scale grow from the top-left corner, which the translation
        // values assume.
        content.setPivotX(0.0F);
        content.setPivotY(0.0F);
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setTranslationX(translationX);
        content.setTranslationY(translationY);
    }
}
