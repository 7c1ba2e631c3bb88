// Stand-in for ImageViewPager of the pinch-to-zoom library com.bogdwellers:pinchtozoom, which no
// registry serves: a plain ViewPager that pages through the photo pages (no zoom handling).
package com.bogdwellers.pinchtozoom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
