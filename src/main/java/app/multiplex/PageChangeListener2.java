/*
 * Reacts to ViewPager page changes in one of two gallery screens, chosen by mode. Only
 * onPageSelected does work: it turns the 0-based page index into a 1-based page number. It stores
 * that number on the activity and asks the activity to show it along with the int given at
 * construction. The scroll callbacks and the private helpers do nothing in either mode.
 */
package app.multiplex;

import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity;
import com.h43.jalrarix.ui.previous.PreviousScanGalleryLightActivity;

import app.ui3.BaseScanActivity;

public final class PageChangeListener2 implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    /**
     * 0 means the activity is a PreviousScanGalleryActivity, and any other value means a
     * PreviousScanGalleryLightActivity; the wrong activity type throws at the cast.
     */
    public final int mode;
    public final BaseScanActivity activity;
    /**
     * Fixed at construction and sent as the second argument of showPageCount on every page
     * selection.
     */
    public final int position;


    @Override
    public void onPageScrollStateChanged(int state) {
        switch (mode) {
            case 0: {

            }
                return;
            default: {

            }
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (mode) {
            case 0: {

            }
                return;
            default: {

            }
                return;
        }
    }

    @Override
    public void onPageSelected(int position2) {
        switch (mode) {
            case 0: {

                // ViewPager counts pages from 0, so selecting the third page (2) stores and shows
                // 3.
                int pos = position2 + 1;
                PreviousScanGalleryActivity activity = (PreviousScanGalleryActivity) this.activity;
                activity.setCurrentPage(pos);
                activity.showPageCount(pos, this.position);
                return;
            }

            default: {

                int pos = position2 + 1;
                PreviousScanGalleryLightActivity activity1 = (PreviousScanGalleryLightActivity) this.activity;
                // The light activity's page field is written directly instead of through a setter.
                activity1.currentPage = pos;
                activity1.showPageCount(pos, this.position);
                return;
            }
        }
    }

    private final void notifyPageStart(int pos2) {
        switch (mode) {
            case 0: {

            }
            default: {

            }
        }
    }

    private final void notifyPageScrolled(int pos2, float a, int b) {
        switch (mode) {
            case 0: {

                return;
            }
            default: {

                return;
            }
        }
    }

    /**
     * Argument order is activity, position, mode, while the fields are declared with mode first.
     */
    public PageChangeListener2(BaseScanActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }


    private final void notifyPageEnd(int pos2) {
        switch (mode) {
            case 0: {

            }
            default: {

            }
        }
    }

    private final void notifyPageOffset(int pos2, float a, int b) {
        switch (mode) {
            case 0: {

            }
            default: {

            }
        }
    }
}
