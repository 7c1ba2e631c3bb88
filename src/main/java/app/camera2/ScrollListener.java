/*
 * Forwards scroll changes of an ImageHolder's scroll view to the pager fragment's updateFab,
 * reached through the holder's host and presenter. ImageHolder also registers an instance as its
 * animated image's callback.
 */
package app.camera2;

import androidx.core.widget.NestedScrollView;

import talnonix.AnimationCallback;

import app.scan3.ScanPresenter;

public final class ScrollListener implements NestedScrollView.OnScrollChangeListener, AnimationCallback {
    public final ImageHolder holder;

    public ScrollListener(ImageHolder imageHolder) {
        this.holder = imageHolder;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ((ScanPresenter) this.holder.host.presenter).host.updateFab();
    }
}
