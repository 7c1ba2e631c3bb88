package app.ui.nav;

import android.view.View;

/**
 * Receives a tap on a pager's "next" control; returns true when the tap was handled.
 */
public interface NextClickListener {
    boolean onNextClick(View currentView);
}
