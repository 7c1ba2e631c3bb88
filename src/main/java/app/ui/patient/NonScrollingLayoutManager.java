/*
 * LinearLayoutManager, not reversed, that always refuses vertical scrolling so an embedded list
 * leaves scrolling to its parent.
 */
package app.ui.patient;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
        public NonScrollingLayoutManager(int orientation) {
            super(null, orientation, false);
        }

        @Override
        public final boolean canScrollVertically() {
            return false;
        }
    }
