/*
 * Exposes each thumb of a Slider2 as a virtual accessibility child whose id is its index in
 * getValues(). It answers node, hit-test, child-list and action requests from the slider's current
 * values. Bounds are computed by computeVirtualViewBounds into a single Rect that is reused on
 * each call.
 */
package slider;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import w2.h_2;

public final class SliderAccessibilityHelper
extends F2.b_2 {
    public final Slider2 slider;
    public final Rect bounds = new Rect();

    public SliderAccessibilityHelper(Slider slider) {
       super(slider);
       this.slider = slider;
   }

   @Override
   public final void l(int i, h_2 node) {
       node.b(w2.c_2.r);
       Slider2 slider = this.slider;
       List list = slider.getValues();
       float f = (float)list.get(i);
       float f2 = slider.getValueFrom();
       float f3 = slider.getValueTo();
       // Scroll backward (8192) and forward (4096) are offered only on an enabled slider whose
       // value lies strictly inside the range. A thumb at valueTo therefore gets only backward.
       if (slider.isEnabled()) {
           if (f > f2) {
               node.a(8192);
           }
           if (f < f3) {
               node.a(4096);
           }
       }
       // Range type 1 is a float range, reporting valueFrom, valueTo and the current value.
       AccessibilityNodeInfo.RangeInfo rangeInfo = AccessibilityNodeInfo.RangeInfo.obtain(1, f2, f3, f);
       AccessibilityNodeInfo accessibilityNodeInfo = node.a;
       accessibilityNodeInfo.setRangeInfo(rangeInfo);
       node.i("android.widget.SeekBar");
       StringBuilder stringBuilder = new StringBuilder();
       if (slider.getContentDescription() != null) {
           stringBuilder.append(slider.getContentDescription());
           stringBuilder.append(",");
       }
       // Whole values are printed without decimals and others with two, so 3.0 gives 3 and 2.5
       // gives 2.50.
       String string = String.format(((int)f == f ? "%.0f" : "%.2f"), f);
       String string2 = slider.getContext().getString(2132018629);
       // With several thumbs, the last and the first each get their own label and any middle thumb
       // gets an empty one; a single thumb keeps the default label.
       if (((List)list).size() > 1) {
          string2 = i == slider.getValues().size() - 1 ? slider.getContext().getString(2132018627) : (i == 0 ? slider.getContext().getString(2132018628) : "");
       }
       Locale locale = Locale.US;
       node.m(stringBuilder.append(string2 + ", " + string).toString());
       Rect rect = this.bounds;
       slider.computeVirtualViewBounds(i, rect);
       accessibilityNodeInfo.setBoundsInParent(rect);
   }

    @Override
    public final int e(float f, float f2) {
        int index = 0;
        while (true) {
            Slider2 slider = this.slider;
            if (index >= slider.getValues().size()) {
                return -1;
            }
            Rect rect = this.bounds;
            slider.computeVirtualViewBounds(index, rect);
            // Thumbs are tested in index order, so where bounds overlap the lower index wins; a
            // point outside every thumb gives -1.
            if (rect.contains((int)f, (int)f2)) {
                return index;
            }
            index++;
        }
    }

    @Override
    public final void f(ArrayList arrayList) {
        int index = 0;
        while (index < this.slider.getValues().size()) {
            arrayList.add((Object)Integer.valueOf((int)index));
            ++index;
        }
    }

   @Override
   public final boolean j(int i, int i2, Bundle bundle) {
       Slider2 slider = this.slider;
       if (!slider.isEnabled()) {
           return false;
       }
       // Besides the two scroll actions, only set-progress (16908349) is handled. It needs a
       // progress float in the bundle, and trySetValue must accept that value.
       if (i2 != 4096 && i2 != 8192) {
           if (i2 != 16908349) {
               return false;
           }
           if (bundle == null || !bundle.containsKey("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE") || !slider.trySetValue(bundle.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE"), i)) {
               return false;
           }
           slider.refreshAfterValueChange();
           slider.postInvalidate();
           this.g(i);
           return true;
       }
       float f = slider.stepSize;
       // A step size of 0 is treated as 1 when the key step is computed.
       if (f == 0.0f) {
           f = 1.0f;
       }
       // keep the number of key steps across the whole range at about 20
       float f2 = (slider.valueTo - slider.valueFrom) / f;
       // For example, valueFrom 0, valueTo 100 and step 1 give 100 steps, which is above 20, so
       // the key step becomes round(100/20)*1 = 5.
       f = f2 <= (float)20 ? f : (float)Math.round((float)(f2 / (float)20)) * f;
       if (i2 == 8192) {
           f = -f;
       }
       // On a right-to-left layout the direction flips, so scroll forward lowers the value there.
       if (slider.isRtl()) {
           f = -f;
       }
       f = K9.c_2.a(f + ((Float)slider.getValues().get((int)i)).floatValue(), slider.getValueFrom(), slider.getValueTo());
       if (slider.trySetValue(f, i)) {
           slider.refreshAfterValueChange();
           slider.postInvalidate();
           this.g(i);
           return true;
       }
       return false;
   }
}
