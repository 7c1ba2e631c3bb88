/*
 * Handles the action row's two buttons for the presenter of a ScanImageBinding. Type 0 marks the
 * presenter ready, updates its buttons and moves the pager to its second page. Any other type
 * reports a skip event and jumps to the last position of the fragment's ReviewAdapter. Both do
 * nothing further when the pager binding or pager is absent.
 */
package app.camera2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.scan3.ScanPresenter;
import app.tutorial2.ScanListener;
import app.dental.RetryClickedEvent;

import app.camera2.ReviewPagerBinding;

public final class ReviewClickListener implements View.OnClickListener {
    public final int type;
    public final ScanImageBinding host;

    public ReviewClickListener(ScanImageBinding scanImageBinding, int i) {
        this.type = i;
        this.host = scanImageBinding;
    }

    @Override
    public final void onClick(View v) {
        int i;
        switch (type) {
            // The target page is 1, clamped to the pager adapter's count. With 5 pages the pager
            // goes to page 1; with 0 pages or no adapter it goes to page 0.
            case 0: {
                ScanPresenter scanPresenter = (ScanPresenter) host.presenter;
                // isReady is set before updateButtons so the buttons reflect the ready state.
                scanPresenter.isReady = true;
                scanPresenter.updateButtons();
                ReviewPagerBinding controlViews = scanPresenter.host.binding;
                if (controlViews != null) {
                    ViewPager2 viewPager = controlViews.pager;
                    if (viewPager != null) {
                        RecyclerView.Adapter adapter = viewPager.getAdapter();
                        if (adapter != null) {
                            i = adapter.getItemCount();
                        } else {
                            i = 0;
                        }
                        int i2 = 1;
                        if (i2 > i) {
                            i2 = i;
                        }
                        viewPager.setCurrentItem(i2);
                    }
                }
                return;
            }
            default: {
                ScanPresenter scanPresenter2 = (ScanPresenter) host.presenter;
                ScanListener scanListener = scanPresenter2.errorListener;
                if (scanListener != null) {
                    // The event is sent before the page change, and only when a listener is set.
                    scanListener.onStateChanged(new RetryClickedEvent("CalneRixScanboxSkipClicked"));
                }
                PagerFragment pagerFragment = scanPresenter2.host;
                ReviewAdapter reviewAdapter = pagerFragment.adapter;
                // This uses the fragment's ReviewAdapter count rather than the pager's own
                // adapter, and skips the move when that adapter is null.
                if (reviewAdapter != null) {
                    ReviewPagerBinding controlViews2 = pagerFragment.binding;
                    ViewPager2 viewPager2;
                    if (controlViews2 != null) {
                        viewPager2 = controlViews2.pager;
                    } else {
                        viewPager2 = null;
                    }
                    if (viewPager2 != null) {
                        // With 3 items and both adapter flags false, the count is 5, so this lands
                        // on position 4, which that adapter makes a RowHolder.
                        viewPager2.setCurrentItem(reviewAdapter.getItemCount() - 1);
                    }
                }
                return;
            }
        }
    }
}
