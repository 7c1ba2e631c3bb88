/*
 * Forwards each scroll change in a view tree to the wrapped view. The type fixed at construction
 * decides which cast is used, so a view of the wrong class throws ClassCastException on the first
 * scroll.
 */
package slider;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

// Shared scroll listener: type 0 forwards to a slider, any other type to a compose view.
public final class ScrollListener
implements ViewTreeObserver.OnScrollChangedListener {
    public final int type;
    public final View view;

    public ScrollListener(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onScrollChanged() {
        View view = this.view;
        switch (this.type) {
            case 0:
                ((Slider2)view).handleScrollChanged();
                return;
            default: {
                Class composeViewClass = AndroidComposeView.P1;
                ((AndroidComposeView)view).I();
                return;
            }
        }
    }
}
